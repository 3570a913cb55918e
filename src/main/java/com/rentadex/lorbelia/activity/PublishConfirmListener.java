package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

/**
 * Leaves the publish screen, dropping the draft, when the back dialog is confirmed.
 */
class PublishConfirmListener implements DialogInterface.OnClickListener {
    final StoryPublishActivity activity;

    PublishConfirmListener(StoryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button reaches this call, because which is not checked.
        activity.push();
    }

}
