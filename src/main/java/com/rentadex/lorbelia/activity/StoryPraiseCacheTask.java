/*
 * Runnable used by StoryPraiseCallback to save a one-item feed list, reaching the activity through
 * parent.callback: subjectId 0 selects the story list table and any other value the FAQ list.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

import java.util.List;

class StoryPraiseCacheTask implements Runnable {
    final StoryPraiseCallback parent;
    final List feeds;

    StoryPraiseCacheTask(StoryPraiseCallback parent, List feeds) {
        this.parent = parent;
        this.feeds = feeds;
    }

    public void run() {
        if (this.parent.callback.activity.subjectId == 0) {
            CommonDatabaseHelper.getInstance().saveStoryList(this.feeds);
        } else {
            CommonDatabaseHelper.getInstance().saveStoryFaqList(this.feeds);
        }
    }
}
