/*
 * Handles the server's answer to a new tag binding and reaches LostTagBindFragment through its
 * BindCallback. On error it shows the service error text, re-enables the bind button and closes
 * the loading dialog. On success it stores the pet with the new tag id in AccountManager and
 * restores the SMS code button. It then replaces the screen with LostTagBindSuccessFragment.
 */
package com.rentadex.lorbelia.fragment;

import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;

class BindTagCallback implements ResponseHandler.ResponseListener {

	final com.rentadex.lorbelia.fragment.LostTagBindFragment.BindCallback owner;
	
	BindTagCallback(com.rentadex.lorbelia.fragment.LostTagBindFragment.BindCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void onError(ErrProto.APP_ERROR_CODE errCode, String msg, com.google.protobuf.ByteString extObj) {
		String errorMessage = ErrorMessages.getServiceErrorMessage(
				owner.fragment.activity, errCode.getNumber(), msg);
		ToastBuilder.createWithText(owner.fragment.activity, errorMessage, Toast.LENGTH_SHORT)
				.show();
		owner.fragment.bindButton.setEnabled(true);
		owner.fragment.getProgressDialog().dismiss();
	}

	@Override
	public void onComplete(com.google.protobuf.ByteString extObj) {
		CommonDataProto.PetInfo.Builder petBuilder = CommonDataProto.PetInfo
				.newBuilder(owner.fragment.petInfo);
		petBuilder.setMpId(owner.fragment.tagId);
		AccountManager.getInstance().updatePet(petBuilder.build());
		if (owner.fragment.countDownTimer != null) {
			owner.fragment.countDownTimer.onFinish();
		}
		
		FragmentTransaction ft =owner.fragment.fragmentManager.beginTransaction();
		ft.replace(R.id.prevent_lost_root, LostTagBindSuccessFragment.newInstance(
				owner.fragment.petInfo, owner.fragment.tagId));
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Pops the current top back-stack entry before committing the replacement; both operations
		// are queued on the fragment manager.
		owner.fragment.fragmentManager.popBackStack();
		ft.commit();

		owner.fragment.getProgressDialog().dismiss();
	}
}
