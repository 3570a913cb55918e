/*
 * Retry handler for the story page's empty view: shows loading and asks the presenter for the feed
 * again by its id.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class ProfileLoadMoreClickListener implements View.OnClickListener {
    final StoryProfileActivity activity;

    ProfileLoadMoreClickListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // emptyRetrying blocks repeated taps while a request is out; Long.parseLong throws if
        // feedId is not a decimal number.
        if (!this.activity.emptyRetrying) {
            this.activity.emptyRetrying = true;
            this.activity.emptyView.showLoading();
            this.activity.storyPresenter.requestFeedById(Long.parseLong(this.activity.feedId));
        }
    }
}
