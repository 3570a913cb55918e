package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.widget.ActionSheet;

/**
 * Button 0 picks a photo from the album, button 1 takes one with the camera (into the pet photo
 * path, cropped on return to onActivityResult 1002).
 */
class VipPetPhotoSheetListener implements ActionSheet.ActionSheetListener {

	final VipPetDetailInfoActivity activity;

	VipPetPhotoSheetListener(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(View view, int index) {
		if (index == 0) {
			JumpUtil.openPhotoEdit(activity, VipPetDetailInfoActivity.class.getName(), 2);
		} else if (index == 1) {
			activity.extraValue = AccountManager.getInstance().getPetPhotoPath();
			JumpUtil.openCamera(activity, 1002, activity.extraValue);
		}
		activity.photoDialog.dismiss();
	}

}
