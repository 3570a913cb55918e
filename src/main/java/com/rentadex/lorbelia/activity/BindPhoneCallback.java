/*
 * Handles the server's reply to a phone-binding request from LoginPhoneActivity. On error, the
 * error code and server message become readable text in a short toast. On success, a confirmation
 * is shown, the entered phone number is returned to the caller as "key_result" with RESULT_OK, and
 * the activity finishes.
 */
package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;

class BindPhoneCallback implements ResponseHandler.ResponseListener {

    final LoginPhoneActivity.MyUsermCbk cbk;

    BindPhoneCallback(LoginPhoneActivity.MyUsermCbk cbk) {
        this.cbk = cbk;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE errcode, String errMsg, com.google.protobuf.ByteString rsp) {
        String errorMessage = ErrorMessages.getServiceErrorMessage(cbk.activity, errcode.getNumber(), errMsg);
        ToastBuilder.createWithText(cbk.activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString rsp) {
        ToastBuilder.createFromRes(cbk.activity, 2, R.string.bind_ok, 1000).show();
        final Intent intent = new Intent();
        // The number is read from the input field when the reply arrives, so the caller gets the
        // field's current text.
        intent.putExtra("key_result", cbk.activity.phoneInput.getText().toString());
        cbk.activity.setResult(Activity.RESULT_OK, intent);
        cbk.activity.finish();
    }

}
