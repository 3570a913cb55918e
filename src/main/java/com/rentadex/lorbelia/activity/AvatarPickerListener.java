/*
 * Handles the avatar action sheet on the profile editor. Position 0 opens photo editing with
 * request code 0, position 1 opens the camera with request code 1002, and any position closes the
 * sheet.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.widget.ActionSheet;

class AvatarPickerListener implements ActionSheet.ActionSheetListener {

    final UserInfoEditActivity activity;

    AvatarPickerListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, int position) {
        if (position == 0) {
            JumpUtil.openPhotoEdit(activity, UserInfoEditActivity.class.getName(), 0);
        } else if (position == 1) {
            // The capture path is stored on the activity, and that same value is handed to the
            // camera.
            activity.cameraImagePath = AccountManager.getInstance().getPetPhotoPath();
            JumpUtil.openCamera(activity, 1002, activity.cameraImagePath);
        }
        activity.photoDialog.dismiss();
    }
}
