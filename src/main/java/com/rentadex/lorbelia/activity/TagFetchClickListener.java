/*
 * Shows the progress dialog with the fetching-tag message, then sends the tag info and scan
 * request for the activity's tag code.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.R;

class TagFetchClickListener implements View.OnClickListener {

  final PreventLostTagActivity activity;
  
  TagFetchClickListener(PreventLostTagActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view) {
    activity.getProgressDlg().setMessageRes(R.string.ff_getting_tag_info).show();
    activity.tagManager.sendMpInfoAndScanRequest(activity.tagCode);
  }

}
