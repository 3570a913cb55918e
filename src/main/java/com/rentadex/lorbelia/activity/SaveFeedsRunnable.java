package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

/**
 * Writes the activity's feeds, as they are when run, to the story cache.
 */
class SaveFeedsRunnable implements Runnable {

  final PhotoActivity activity;
  
  SaveFeedsRunnable(PhotoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    CommonDatabaseHelper.getInstance().saveMyStoryList(activity.feeds);
  }

}
