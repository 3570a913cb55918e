package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

/**
 * Deletes the pet the screen shows; the answer comes to PetInfoCbk.onDelPetSuccess.
 */
class VipPetDeleteConfirmListener implements DialogInterface.OnClickListener {

	final VipPetDetailInfoActivity activity;

	VipPetDeleteConfirmListener(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.petManager.sendDeletePetRequest(activity.petInfo.getPetId());
		dialog.dismiss();
	}

}
