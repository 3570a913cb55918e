/*
 * Handles the reply to a get-pet-by-id request. The bytes are parsed as GetPetByIdRsp, and the pet
 * and its builder replace the activity's state. The stored pet is updated only for the current
 * user's profile, and then the UI is refreshed. Errors show the server's message as a toast.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

class PetProfileGetPetCallback implements ResponseHandler.ResponseListener {

	final PetProfileActivity.PetInfoCbk cbk;

	PetProfileGetPetCallback(PetProfileActivity.PetInfoCbk cbk) {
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
		try {
			InterfaceProto.GetPetByIdRsp info = InterfaceProto.GetPetByIdRsp.parseFrom(rsp);
			cbk.activity.pet = info.getPet();
			// The builder is rebuilt from the new pet, so later edits start from the server's
			// values.
			cbk.activity.petBuilder = cbk.activity.pet.toBuilder();
			if (AccountManager.getInstance()
					.isCurrentUser(cbk.activity.userId)) {
				AccountManager.getInstance().updatePet(cbk.activity.pet);
			}
			cbk.activity.refreshUI();
		} catch (InvalidProtocolBufferException e) {
			// A parse failure is only printed, so pet, builder and UI keep their old state.
			e.printStackTrace();
		}
	}

}
