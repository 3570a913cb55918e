package com.rentadex.lorbelia.activity;

/**
 * When run, sets header state 0 if success is true and state 1 otherwise.
 */
class ShowHintRunnable implements Runnable {

  final PhotoActivity activity;
  
  final boolean success;
  
  ShowHintRunnable(PhotoActivity activity, boolean success) {
    this.activity = activity;
    this.success = success;
  }
  
  @Override
  public void run() {
    if (success) {
      activity.headerView.showRefreshResult(0);
    } else {
      activity.headerView.showRefreshResult(1);
    }
  }

}
