/*
 * Retry handler for the photo activity. It shows the loading view and requests the feeds again
 * with a last feed id of 0, which the reply handler treats as a first page.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class PhotoRetryClickListener implements View.OnClickListener {

  final PhotoActivity activity;
  
  PhotoRetryClickListener(PhotoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.emptyView.showLoading();
    activity.lastFeedId = 0;
    activity.presenter.requestUserFeedsList(activity.userId, activity.pageSize, activity.lastFeedId);
  }

}
