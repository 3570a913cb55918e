/*
 * Handles the reply to a send-SMS-code request on the phone login screen. Success starts the
 * countdown timer, shows a confirmation toast and moves focus to the code input. Failure
 * re-enables the SMS button and shows a readable error built from the error code and server
 * message.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;

class SendSmsCodeCallback implements ResponseHandler.ResponseListener {

    final LoginPhoneActivity.MyUsermCbk cbk;

    SendSmsCodeCallback(LoginPhoneActivity.MyUsermCbk cbk) {
        this.cbk = cbk;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE errcode, String errMsg, com.google.protobuf.ByteString rsp) {
        // Re-enabling the button lets the user ask for another code after a failed send.
        cbk.activity.smsButton.setEnabled(true);
        String errorMessage = ErrorMessages.getServiceErrorMessage(cbk.activity, errcode.getNumber(), errMsg);
        ToastBuilder.createWithText(cbk.activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString rsp) {
        cbk.activity.countDownTimer.start();
        ToastBuilder.createFromRes(cbk.activity, 2, R.string.toast_sms_ok, Toast.LENGTH_SHORT).show();
        cbk.activity.smsInput.requestFocus();
    }

}
