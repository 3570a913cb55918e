package com.rentadex.lorbelia.app;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;
import com.rentadex.lorbelia.engine.UserCallback;
import com.rentadex.lorbelia.utils.LogUtils;

/**
 * The reply to IMToken (a LoginRsp that carries only the chat token): the token is kept and the
 * chat connects with it.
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
    public void onGetRongTokenFail(int errCode) {
        LogUtils.info("MessageManager", "IMToken failed code: " + errCode);
        owner.connectState = MessageManager.STATE_FAILED;
    }
}
