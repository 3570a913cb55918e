package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that only closes the dialog. It ignores which button was pressed.
 */
class ShareDialogDismissListener
        implements DialogInterface.OnClickListener {
    final StoryProfileActivity activity;

    ShareDialogDismissListener(StoryProfileActivity paramStoryProfileActivity) {
        this.activity = paramStoryProfileActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
