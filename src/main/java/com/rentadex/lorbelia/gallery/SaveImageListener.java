/*
 * Saves the current image when the action sheet button is pressed. It copies the item's getFile(2)
 * file into the camera directory under a new name, asks the media scanner to index it, shows a
 * toast and closes the dialog.
 */
package com.rentadex.lorbelia.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.BitmapUtils;
import com.rentadex.lorbelia.utils.FileUtils;
import com.rentadex.lorbelia.widget.ActionSheet;
import com.rentadex.lorbelia.widget.ToastBuilder;

import java.io.File;

class SaveImageListener implements ActionSheet.ActionSheetListener {

    final SaveableGalleryController owner;

    SaveImageListener(SaveableGalleryController owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(View v, int sceneId) {
        ImageInfo imageInfo = (ImageInfo) owner.adapter.getCurrentItem();

        // Without a getFile(2) copy nothing is saved and the dialog stays open.
        File file = imageInfo.data.getFile(2);
        if (file != null) {
            try {
                // The name is elapsedRealtime plus ".jpg", so two saves in the same millisecond
                // would share it.
                String dest = FileUtils.getCameraDir() + File.separator
                        + SystemClock.elapsedRealtime() + ".jpg";
                BitmapUtils.copyFile(dest, file.getAbsolutePath());
                Context context = BaseApplication.getContext();
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(dest))));
                ToastBuilder tip = new ToastBuilder(owner.activity);
                tip.setMessageRes(R.string.gallery_image_saved);
                tip.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.saveDialog.dismiss();
        }
    }
}
