/*
 * Click handler for the third share button on the friend search screen. It sends the share content
 * and context given at construction to the activity's third share method.
 */
package com.rentadex.lorbelia.activity;

import android.content.Context;
import android.view.View;

import com.rentadex.lorbelia.share.ShareContent;

class SearchFriendThirdActionListener implements View.OnClickListener {

  final SearchFriendActivity activity;
  
  final ShareContent user;
  
  final Context context;
  
  SearchFriendThirdActionListener(SearchFriendActivity activity, 
      ShareContent user, Context context) {
    this.activity = activity;
    this.user = user;
    this.context = context;
    
  }
  
  @Override
  public void onClick(View view) {
    activity.shareToQq(user, context);
  }

}
