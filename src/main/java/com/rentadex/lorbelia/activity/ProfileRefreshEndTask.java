package com.rentadex.lorbelia.activity;

/**
 * Clears the loaded flag, so the next pull reloads, then stops the list's refresh animation.
 */
class ProfileRefreshEndTask
        implements Runnable {
    final StoryProfileActivity activity;

    ProfileRefreshEndTask(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.loaded = false;
        this.activity.listView.hideOverScrollHeader();
    }
}
