package com.rentadex.lorbelia.activity;

/**
 * When run, sets header state 0 if flag is true and state 1 otherwise.
 */
class ShowHintRunnable implements Runnable {

  final PhotoActivity activity;
  
  final boolean flag;
  
  ShowHintRunnable(PhotoActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }
  
  @Override
  public void run() {
    if (flag) {
      activity.headerView.showRefreshResult(0);
    } else {
      activity.headerView.showRefreshResult(1);
    }
  }

}
