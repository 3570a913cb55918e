/*
 * Closes the dialog for whichever button was pressed and changes nothing on the activity it holds.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class DeleteDialogCancelListener implements DialogInterface.OnClickListener {
    final StoryProfileActivity activity;

    DeleteDialogCancelListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
