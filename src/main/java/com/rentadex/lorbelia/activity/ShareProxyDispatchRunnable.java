/*
 * When run, passes the share content given at construction to the share proxy activity's share
 * client.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.share.ShareContent;

class ShareProxyDispatchRunnable implements Runnable {

  final ShareProxyActivity activity;
  
  final ShareContent user;
  
  ShareProxyDispatchRunnable(ShareProxyActivity activity, ShareContent user) {
    this.activity = activity;
    this.user = user;
  }
  
  @Override
  public void run() {
    activity.shareClient.share(user);
  }

}
