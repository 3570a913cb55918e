package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

/**
 * Confirms a report. It shows progress and then asks the presenter to report the current feed by
 * id.
 */
class ReportFeedConfirmListener
        implements DialogInterface.OnClickListener {
    final StoryProfileActivity activity;

    ReportFeedConfirmListener(StoryProfileActivity paramStoryProfileActivity) {
        this.activity = paramStoryProfileActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Closed before the progress dialog appears, so only one dialog shows at a time.
        paramDialogInterface.dismiss();
        this.activity.getProgressDlg().show();
        this.activity.storyPresenter.reportFeed(this.activity.feed.getFeedInfo().getFeedId());
    }
}
