/*
 * When run, sets the share content's icon to the launcher drawable and then shares it through the
 * search activity's share client. The icon is therefore in place before sharing starts.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.share.ShareContent;

class SetDefaultIconRunnable implements Runnable {

  final SearchFriendActivity activity;
  
  final ShareContent user;
  
  SetDefaultIconRunnable(SearchFriendActivity activity, ShareContent user) {
    this.activity = activity;
    this.user = user;
  }
  
  @Override
  public void run() {
    user.iconRes = R.drawable.ic_launcher;
    activity.shareClient.share(user);
  }

}
