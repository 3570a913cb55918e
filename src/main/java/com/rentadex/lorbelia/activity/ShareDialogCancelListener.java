/*
 * Closes the dialog for whichever button was pressed, leaving the activity's state unchanged.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class ShareDialogCancelListener implements DialogInterface.OnClickListener {
    final StoryProfileActivity activity;

    ShareDialogCancelListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
