package com.rentadex.lorbelia.app;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.utils.LogUtils;

import java.util.List;

/**
 * The reply to IMToken (a LoginRsp that carries only the chat token): the token is kept and the
 * chat connects with it. The reply to GetSimpleUserInfoList: the people of the conversations are
 * kept, and the message list shows them (event 3003).
 */
class RongTokenCallback extends UserCallback.UserCallbackAdapter {

    final MessageManager owner;

    RongTokenCallback(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onGetRongTokenSuccess(InterfaceProto.ResponseItem resp) {
        String token = null;
        try {
            token = InterfaceProto.LoginRsp.parseFrom(resp.getBinBody()).getRongCloundToken();
        } catch (InvalidProtocolBufferException e) {
            LogUtils.warn("MessageManager", "IMToken reply does not parse");
        }
        if (resp.getErr().getErrorCode() != ErrProto.APP_ERROR_CODE.AEC_SUCCESS || TextUtils.isEmpty(token)) {
            owner.connectState = MessageManager.STATE_FAILED;
            return;
        }
        AccountManager.getInstance().setRongToken(token);
        owner.connectRongIM();
    }

    @Override
    public void onGetSimpleUserListSuccess(InterfaceProto.ResponseItem resp) {
        try {
            List<CommonDataProto.SimpleUser> users = InterfaceProto.GetSimpleUserListRsp.parseFrom(resp.getBinBody()).getUserList();
            if (!users.isEmpty()) {
                CommonDatabaseHelper.getInstance().saveSimpleUsers(users);
                BaseApplication.dataStore.sendEmptyMessage(3003);
            }
        } catch (InvalidProtocolBufferException e) {
            LogUtils.warn("MessageManager", "GetSimpleUserInfoList reply does not parse");
        }
    }

    @Override
    public void onGetRongTokenFail(int errCode) {
        LogUtils.info("MessageManager", "IMToken failed code: " + errCode);
        owner.connectState = MessageManager.STATE_FAILED;
    }
}
