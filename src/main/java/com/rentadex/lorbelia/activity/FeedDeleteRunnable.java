/*
 * Removes the deleted story from both the story table and the user's own story table in the common
 * database, using its feed id as a string.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class FeedDeleteRunnable implements Runnable {

    final FeedDeleteCallback callback;

    FeedDeleteRunnable(FeedDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The feed id is read from the activity when this runs, not when it was posted.
        CommonDatabaseHelper.getInstance().deleteStoryById(callback.callback.activity.feed.getFeedInfo().getFeedId() + "");
        CommonDatabaseHelper.getInstance().deleteMyStoryById(callback.callback.activity.feed.getFeedInfo().getFeedId() + "");
    }

}
