package com.rentadex.lorbelia.activity;

/**
 * Clears the refreshing flag, then stops the list's refresh animation.
 */
class ProfileRefreshEndTask
        implements Runnable {
    final StoryProfileActivity activity;

    ProfileRefreshEndTask(StoryProfileActivity paramStoryProfileActivity) {
        this.activity = paramStoryProfileActivity;
    }

    public void run() {
        this.activity.refreshing = false;
        this.activity.listView.hideOverScrollHeader();
    }
}
