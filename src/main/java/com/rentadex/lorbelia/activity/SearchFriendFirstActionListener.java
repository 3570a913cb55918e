/*
 * Click handler for the first share button on the friend search screen. It forwards the share
 * content and context fixed at construction to the activity's first share method.
 */
package com.rentadex.lorbelia.activity;

import android.content.Context;
import android.view.View;

import com.rentadex.lorbelia.share.ShareContent;

class SearchFriendFirstActionListener implements View.OnClickListener {

  final SearchFriendActivity activity;
  
  final ShareContent user;
  
  final Context context;
  
  SearchFriendFirstActionListener(SearchFriendActivity activity, 
      ShareContent user, Context context) {
    this.activity = activity;
    this.user = user;
    this.context = context;
    
  }
  
  @Override
  public void onClick(View view) {
    activity.shareToWeixin(user, context);
  }

}
