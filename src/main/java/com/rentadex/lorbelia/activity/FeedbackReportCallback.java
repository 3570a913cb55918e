/*
 * Receives the result of a feedback report request and reaches the feedback activity through the
 * BaseInfoCbk it wraps. Both paths clear the activity's submitting flag. An error shows the
 * service error text in a toast. Success shows a confirmation toast and closes the screen one
 * second later through FinishRunnable.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

//--------------------------------------------------------------------------
//---------------------------------------------------- Callback for API.
//--------------------------------------------------------------------------

class FeedbackReportCallback implements ResponseHandler.ResponseListener {
	final FeedbackActivity.BaseInfoCbk callback;
	
	FeedbackReportCallback(FeedbackActivity.BaseInfoCbk callback) {
		this.callback = callback;
	}
	
	@Override
	public void onError(ErrProto.APP_ERROR_CODE errorCode, String errorMsg, com.google.protobuf.ByteString data) {
		// Cleared first so that another submission can be made after the error.
		callback.activity.submitting = false;
		String msg = ErrorMessages.getServiceErrorMessage(callback.activity, errorCode.getNumber(), errorMsg);
		ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onComplete(com.google.protobuf.ByteString data) {
		try {
			callback.activity.submitting = false;
			
			// The parsed response is not read; parsing only checks the body. If parsing fails, the
			// toast and the finish are skipped, but the flag has already been cleared.
			InterfaceProto.FeedbackReportRsp.parseFrom(data);

			ToastBuilder.createFromRes(callback.activity, 2, R.string.feedback_ok, 1000).show();
			
			// The 1000 ms delay matches the 1000 passed as the toast duration, so the screen
			// closes as the toast ends.
			AppHandler.getHandler().postDelayed(new FinishRunnable(this), 1000);
			
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
}
