/*
 * Handles the reply to an update-pet-info request. It parses UpdatePetInfoRsp and replaces the
 * activity's pet and builder with the returned pet. For the current user only, it also refreshes
 * the account profile and stores the pet. Errors show the server's message as a toast.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

class PetProfileUpdatePetCallback implements ResponseHandler.ResponseListener {

	final PetProfileActivity.PetInfoCbk cbk;

	PetProfileUpdatePetCallback(PetProfileActivity.PetInfoCbk cbk) {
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
			InterfaceProto.UpdatePetInfoRsp info = InterfaceProto.UpdatePetInfoRsp.parseFrom(rsp);
			// Unlike the get-pet reply, this path does not call refreshUI().
			cbk.activity.pet = info.getPet();
			cbk.activity.petBuilder = cbk.activity.pet.toBuilder();
			if (AccountManager.getInstance()
					.isCurrentUser(cbk.activity.userId)) {
				AccountManager.getInstance().refreshProfile();
				AccountManager.getInstance().updatePet(cbk.activity.pet);
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}

}
