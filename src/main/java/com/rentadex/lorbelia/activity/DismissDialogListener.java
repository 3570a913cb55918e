/*
 * Closes the publish activity's back dialog whichever dialog button was pressed.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final StoryPublishActivity activity;

    DismissDialogListener(StoryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.backDialog.dismiss();
    }

}
