/*
 * On confirm, closes the dialog, shows the progress dialog and asks the story presenter to report
 * the current feed by its id; the progress dialog stays open here.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class ReportFeedConfirmListener
        implements DialogInterface.OnClickListener {
    final StoryProfileActivity activity;

    ReportFeedConfirmListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.getProgressDlg().show();
        this.activity.storyPresenter.reportFeed(this.activity.feed.getFeedInfo().getFeedId());
    }
}
