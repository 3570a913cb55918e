/*
 * Builds a fresh pet gallery dialog from the profile's pets on every click, stores it on the
 * activity and shows it; touching outside closes it.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

/**
 * 单击宠物相册查看
 */
class ProfileNewPetGalleryClickListener implements View.OnClickListener{
	final UserProfileNewActivity activity;
	
	ProfileNewPetGalleryClickListener(final UserProfileNewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.petGalleryDialog = new PetGalleryDialog(activity, activity.userProfile.getPetInfoList());
		activity.petGalleryDialog.setCanceledOnTouchOutside(true);
		activity.petGalleryDialog.show();
	}
}
