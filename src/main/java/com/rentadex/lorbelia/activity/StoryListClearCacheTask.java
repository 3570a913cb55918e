/*
 * Runnable that deletes the cached story list from the database; StoryListFeedsCallback queues it
 * through AppHandler.executeAsync whenever a first page arrives.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class StoryListClearCacheTask implements Runnable {
    final StoryListFeedsCallback callback;

    StoryListClearCacheTask(StoryListFeedsCallback callback) {
        this.callback = callback;
    }

    public void run() {
        CommonDatabaseHelper.getInstance().deleteStoryList();
    }
}
