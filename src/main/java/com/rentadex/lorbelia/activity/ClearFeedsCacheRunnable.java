/*
 * Background task that deletes the cached story list through the shared database helper. The feeds
 * list callback posts it when a first page loads.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class ClearFeedsCacheRunnable implements Runnable {

  final FeedsListCallback feedsCallback;
        
  ClearFeedsCacheRunnable(FeedsListCallback cbk) {
    this.feedsCallback = cbk;
  }
  
  @Override
  public void run() {
    CommonDatabaseHelper.getInstance().deleteMyStoryList();
  }

}
