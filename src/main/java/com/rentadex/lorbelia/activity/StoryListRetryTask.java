package com.rentadex.lorbelia.activity;

/**
 * Ends the list view's refresh animation.
 */
class StoryListRetryTask implements Runnable {
    final StoryListActivity activity;

    StoryListRetryTask(StoryListActivity paramStoryListActivity) {
        this.activity = paramStoryListActivity;
    }

    public void run() {
        this.activity.listView.hideOverScrollHeader();
    }
}
