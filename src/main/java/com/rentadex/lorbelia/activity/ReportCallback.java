/*
 * Handles the reply to reporting a story. A response that parses shows the report_ok toast, a
 * failed parse is only logged, and a server error shows its mapped message.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

class ReportCallback implements ResponseHandler.ResponseListener {
    final StoryProfileActivity.MyStorymCbk callback;

    ReportCallback(StoryProfileActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE code, String desc, com.google.protobuf.ByteString extra) {
        String msg = ErrorMessages.getServiceErrorMessage(callback.activity, code.getNumber(), desc);
        ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        InterfaceProto.FeedsReportRsp rsp = null;
        try {
            // Parsing checks that the body is a FeedsReportRsp; the toast appears only when
            // parsing succeeds.
            rsp = InterfaceProto.FeedsReportRsp.parseFrom(response);
            ToastBuilder.createFromRes(callback.activity, 2, R.string.report_ok, Toast.LENGTH_SHORT).show();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

}
