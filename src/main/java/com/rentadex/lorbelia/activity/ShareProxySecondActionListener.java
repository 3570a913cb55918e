/*
 * Click handler for the second share button on the share proxy screen. It passes the share content
 * and context stored at construction to the activity's timeline share method.
 */
package com.rentadex.lorbelia.activity;

import android.content.Context;
import android.view.View;

import com.rentadex.lorbelia.share.ShareContent;

class ShareProxySecondActionListener implements View.OnClickListener {

  final ShareProxyActivity activity;
  
  final ShareContent user;
  
  final Context context;
  
  ShareProxySecondActionListener(ShareProxyActivity activity, 
      ShareContent user, Context context) {
    this.activity = activity;
    this.user = user;
    this.context = context;
    
  }
  
  @Override
  public void onClick(View view) {
    activity.shareToWeixinTimeline(user, context);
  }

}
