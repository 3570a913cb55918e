/*
 * Handles the subject list response for the FAQ screen and reaches the activity through the
 * MyStorymCbk it wraps. Each path first reports the load result through onLoadFinished. An error
 * shows a full-page network error when no subjects are shown yet, and only a toast otherwise.
 * Success replaces the subject list with the response and refreshes the adapter.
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

//--------------------------------------------------------------------------
//------------------------------------------------------ Callback for API.
//--------------------------------------------------------------------------

class SubjectListCallback implements ResponseHandler.ResponseListener {
	final FaqActivity.MyStorymCbk callback;
	
	SubjectListCallback(FaqActivity.MyStorymCbk callback) {
		this.callback = callback;
	}
	
	@Override
	public void onError(ErrProto.APP_ERROR_CODE errorCode, String errorMsg, com.google.protobuf.ByteString data) {
		callback.activity.onLoadFinished(false);
		// When subjects are already on screen, the old list is kept and only a toast appears, so a
		// failed refresh does not blank the page.
		if (callback.activity.subjects.size() == 0) {
			callback.activity.emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
			callback.activity.emptyView.showEmptyLayout(true);
		} else {
			String msg = ErrorMessages.getServiceErrorMessage(callback.activity, errorCode.getNumber(), errorMsg);
			ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onComplete(com.google.protobuf.ByteString data) {
		try {
			// This runs before parsing, so the load is reported as successful even if the body
			// then fails to parse and the list stays as it was.
			callback.activity.onLoadFinished(true);
			InterfaceProto.GetSubjectListRsp rsp = InterfaceProto.GetSubjectListRsp.parseFrom(data);
			// An empty response still falls through to clear the list, so the no_story layout
			// shows over an empty adapter.
			if (rsp.getSubjectInfoList().size() == 0) {
				callback.activity.emptyView.setEmptyTextResources(R.string.no_story, 0);
				callback.activity.emptyView.showEmptyLayout(false);
			}
			// Clear followed by addAll replaces the list rather than appending to it, so repeated
			// loads never duplicate subjects.
			callback.activity.subjects.clear();
			callback.activity.subjects.addAll(rsp.getSubjectInfoList());
			callback.activity.notifyAdapterChanged();
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
}
