/*
 * Retry handler for the story list's empty view: shows loading and requests the first page again.
 * With subjectId 0 it resets lastFeedId and asks for the feed list; otherwise it resets
 * lastCreateTime and asks for the subject's list with 0 as the second argument. Zero cursors send
 * the reply down each callback's first-page branch.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class StoryListLoadClickListener
        implements View.OnClickListener {
    final StoryListActivity activity;

    StoryListLoadClickListener(StoryListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.emptyView.showLoading();
        if (this.activity.subjectId == 0) {
            this.activity.lastFeedId = 0L;
            this.activity.feedPresenter.requestFeedsList(this.activity.pageSize, this.activity.lastFeedId);
        } else {
            this.activity.lastCreateTime = 0L;
            this.activity.feedPresenter.requestSubjectFeedsList(this.activity.subjectId, 0, this.activity.pageSize);
        }
    }
}
