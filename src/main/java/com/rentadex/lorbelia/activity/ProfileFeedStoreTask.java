/*
 * Stores the story page's current feed in the database as a one-item list. With feedType 0 it goes
 * to the story list and with any other value to the FAQ list. If the feed's author id matches the
 * signed-in user's id, the same list is also saved as one of the user's own stories.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;

class ProfileFeedStoreTask implements Runnable {
    final StoryProfileActivity activity;

    ProfileFeedStoreTask(StoryProfileActivity activity) {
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
