/*
 * Handles the reply to loading who praised a feed. On success it puts the response's praise
 * entries on the activity and redraws through initCommend; on error it only toasts the message.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;

class PraiseListCallback implements ResponseHandler.ResponseListener {
    final StoryProfileActivity.MyStorymCbk callback;

    PraiseListCallback(StoryProfileActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE code, String desc, com.google.protobuf.ByteString extra) {
        String msg = ErrorMessages.getServiceErrorMessage(callback.activity, code.getNumber(), desc);
        ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        InterfaceProto.GetPraiseListByFeedsIdRsp rsp = null;
        try {
            rsp = InterfaceProto.GetPraiseListByFeedsIdRsp.parseFrom(response);
            if (callback.activity.praiseList == null) {
                callback.activity.praiseList = new ArrayList<CommonDataProto.FeedsPraiseInfo>();
            }   callback.activity.praiseList = rsp.getPraiseInfoList();
            callback.activity.initCommend();
        } catch (InvalidProtocolBufferException e1) {
            e1.printStackTrace();
        }
    }
}
