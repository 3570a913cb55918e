/*
 * Background task that writes the given feeds into the story cache. FeedPraiseCallback uses it to
 * store one updated feed.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

import java.util.List;

class SaveFeedListRunnable implements Runnable {

  final FeedPraiseCallback owner;
  
  final List feeds;
  
  SaveFeedListRunnable(FeedPraiseCallback owner, List feeds) {
    this.owner = owner;
    this.feeds = feeds;
  }
  
  @Override
  public void run() {
    CommonDatabaseHelper.getInstance().saveMyStoryList(feeds);
  }

}
