/*
 * Handles the photo action sheet: index 0 picks from the album, index 1 takes a camera photo, and
 * any other index only closes the dialog.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.utils.PhotoPicker;
import com.rentadex.lorbelia.widget.ActionSheet;

/**
 * 编辑资料,选择图片,菜单单击监听
 */
class ProfileEditPickerListener implements ActionSheet.ActionSheetListener{
	final UserProfileEditActivity activity;
	
	ProfileEditPickerListener(UserProfileEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onButtonClick(View actionSheet, int which) {
		if (which == 0) {
			PhotoPicker.pickFromAlbum(activity, UserProfileEditActivity.class.getName(), 0);
		} else if (which == 1) {
			// The new path is kept on the activity and passed to the camera call with request code
			// 1002.
			activity.photoPath = AccountManager.getInstance().getPhotoPath();
			PhotoPicker.takePhoto(activity, 1002, activity.photoPath);
		}
		activity.photoDialog.dismiss();
	}
}
