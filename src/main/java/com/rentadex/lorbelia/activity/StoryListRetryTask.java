/*
 * Runnable that hides the story list's over-scroll header and leaves the list data as it is.
 */
package com.rentadex.lorbelia.activity;

class StoryListRetryTask implements Runnable {
    final StoryListActivity activity;

    StoryListRetryTask(StoryListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.listView.hideOverScrollHeader();
    }
}
