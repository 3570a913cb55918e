/*
 * Handles the server's answer to the request that deletes the shown pet. An error only shows the
 * server's message in a toast and leaves the screen open; success removes the pet from
 * AccountManager and closes the screen.
 */
package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.lorbelia.protocol.ErrProto;

/**
 * A deleted pet leaves the account's pets, and the screen closes with RESULT_OK.
 */
class VipPetDeleteParseCallback implements ResponseHandler.ResponseListener {

	final VipPetDetailInfoActivity.PetInfoCbk cbk;

	VipPetDeleteParseCallback(VipPetDetailInfoActivity.PetInfoCbk cbk) {
		this.cbk = cbk;
	}

	@Override
	public void onError(ErrProto.APP_ERROR_CODE code, String errorMessage, ByteString extra) {
		ToastUtil.makeText(cbk.activity, errorMessage, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(ByteString response) {
		AccountManager.getInstance().removePet(cbk.activity.petInfo);
		// setResult has to come before finish for the calling screen to receive RESULT_OK.
		cbk.activity.setResult(Activity.RESULT_OK);
		cbk.activity.finish();
	}

}
