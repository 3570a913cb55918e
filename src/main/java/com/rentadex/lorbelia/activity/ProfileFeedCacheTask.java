/*
 * Saves the one feed shown on the story page to the local database, wrapped as a single-item list.
 * A feedType of 0 writes it to the story list table and any other value to the FAQ list. When the
 * feed's author id equals the signed-in user's id, it is also written to the user's own story
 * list.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;

class ProfileFeedCacheTask implements Runnable {
    final StoryProfileActivity activity;

    ProfileFeedCacheTask(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ArrayList<CommonDataProto.FeedsList> feeds = new ArrayList();
        feeds.add(this.activity.feed);
        if (this.activity.feedType == 0) {
            CommonDatabaseHelper.getInstance().saveStoryList(feeds);
        } else {
            CommonDatabaseHelper.getInstance().saveStoryFaqList(feeds);
        }
        if (this.activity.feed.getUserInfo().getUserId() == AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId())
            CommonDatabaseHelper.getInstance().saveMyStoryList(feeds);
    }
}
