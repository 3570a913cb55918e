/*
 * Handles the photo action sheet on the pet profile. Button 0 opens photo editing. Button 1 stores
 * the pet photo path from AccountManager in returnKey and opens the camera with 1002 and that
 * path.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.widget.ActionSheet;

class PetProfileChoiceListener implements ActionSheet.ActionSheetListener {

	final PetProfileActivity activity;

	PetProfileChoiceListener(PetProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View view, int btnId) {
		if (btnId == 0) {
			JumpUtil.openPhotoEdit(activity, PetProfileActivity.class.getName(),
					2);
		} else if (btnId == 1) {
			activity.returnKey = AccountManager.getInstance().getPetPhotoPath();
			JumpUtil.openCamera(activity, 1002, activity.returnKey);
		}
		// photoDialog is dismissed for every button id, including ids other than 0 and 1.
		activity.photoDialog.dismiss();
	}

}
