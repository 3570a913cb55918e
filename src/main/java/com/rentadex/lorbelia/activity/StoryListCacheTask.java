/*
 * Runnable that saves the activity's whole feeds list, read when it runs rather than when it is
 * created: subjectId 0 writes to the story list, any other value to the FAQ list.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class StoryListCacheTask implements Runnable {
    final StoryListActivity activity;

    StoryListCacheTask(StoryListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.subjectId == 0) {
            CommonDatabaseHelper.getInstance().saveStoryList(this.activity.feeds);
        } else {
            CommonDatabaseHelper.getInstance().saveStoryFaqList(this.activity.feeds);
        }
    }
}
