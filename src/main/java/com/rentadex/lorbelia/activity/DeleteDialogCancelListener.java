package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the delete dialog. It only closes the dialog.
 */
class DeleteDialogCancelListener implements DialogInterface.OnClickListener {
    final StoryProfileActivity activity;

    DeleteDialogCancelListener(StoryProfileActivity paramStoryProfileActivity) {
        this.activity = paramStoryProfileActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
