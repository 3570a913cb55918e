/*
 * On confirm, closes the dialog, shows the activity's progress dialog and asks the story presenter
 * to delete the feed on screen, by its feed id; the progress dialog stays open here.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class DeleteFeedConfirmListener implements DialogInterface.OnClickListener {
    final StoryProfileActivity activity;

    DeleteFeedConfirmListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.getProgressDlg().show();
        this.activity.storyPresenter.deleteFeed(this.activity.feed.getFeedInfo().getFeedId());
    }
}
