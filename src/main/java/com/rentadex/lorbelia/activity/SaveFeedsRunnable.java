package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a copy of the activity's feeds, taken when posted, to the story cache.
 */
class SaveFeedsRunnable implements Runnable {

  final PhotoActivity activity;

  final List feeds;
  
  SaveFeedsRunnable(PhotoActivity activity) {
    this.activity = activity;
    this.feeds = new ArrayList(activity.feeds);
  }
  
  @Override
  public void run() {
    CommonDatabaseHelper.getInstance().saveMyStoryList(feeds);
  }

}
