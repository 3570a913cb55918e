/*
 * Handles the image source sheet on the publish screen. Position 0 opens the photo picker with
 * request code 1, position 1 opens the camera with request code 1002, and any position closes the
 * sheet.
 */
package com.rentadex.lorbelia.activity;

import android.os.SystemClock;
import android.view.View;

import com.rentadex.lorbelia.utils.FileUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.widget.ActionSheet;

import java.io.File;

class PhotoPickerListener implements ActionSheet.ActionSheetListener {
    final StoryPublishActivity activity;

    PhotoPickerListener(StoryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, int position) {
        if (position == 0) {
            JumpUtil.openPhotoPicker(activity, StoryPublishActivity.class.getName(), 1);
        } else if (position == 1) {
            // The file name is the time since boot in milliseconds, e.g. <imageDir>/123456789.jpg,
            // and it is kept on the activity as the same path given to the camera.
            activity.cameraImagePath = FileUtils.getImageDir() + File.separator + SystemClock.elapsedRealtime() + ".jpg";

            JumpUtil.openCamera(activity, 1002, activity.cameraImagePath);
        }
        activity.imageSourceDialog.dismiss();
    }

}
