/*
 * Posted task that hides the photo list's over-scroll header when run.
 */
package com.rentadex.lorbelia.activity;

class RefreshPhotoRunnable implements Runnable {

  final PhotoActivity activity;
  
  RefreshPhotoRunnable(PhotoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    activity.listView.hideOverScrollHeader();
  }

}
