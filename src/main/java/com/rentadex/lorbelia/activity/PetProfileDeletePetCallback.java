/*
 * Handles the reply to a pet delete request. An error shows the server's message as a short toast.
 * Success removes the pet through AccountManager, returns RESULT_OK with no data and finishes the
 * profile.
 */
package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.widget.Toast;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;

class PetProfileDeletePetCallback implements ResponseHandler.ResponseListener {

	final PetProfileActivity.PetInfoCbk cbk;

	PetProfileDeletePetCallback(PetProfileActivity.PetInfoCbk cbk) {
		this.cbk = cbk;
	}

	@Override
	public void onError(ErrProto.APP_ERROR_CODE errcode, String errMsg,
			com.google.protobuf.ByteString rsp) {
		ToastBuilder.createWithText(cbk.activity, errMsg, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onComplete(com.google.protobuf.ByteString rsp) {
		// The local removal happens only after the server confirms, so a failed delete leaves the
		// stored pet in place.
		AccountManager.getInstance().removePet(cbk.activity.pet);
		cbk.activity.setResult(Activity.RESULT_OK);
		cbk.activity.finish();
	}

}
