/*
 * Click handler for the fourth share button on the friend search screen. It hands the share
 * content and context captured at construction to the activity's fourth share method.
 */
package com.rentadex.lorbelia.activity;

import android.content.Context;
import android.view.View;

import com.rentadex.lorbelia.share.ShareContent;

class SearchFriendFourthActionListener implements View.OnClickListener {

  final SearchFriendActivity activity;
  
  final ShareContent user;
  
  final Context context;
  
  SearchFriendFourthActionListener(SearchFriendActivity activity, 
      ShareContent user, Context context) {
    this.activity = activity;
    this.user = user;
    this.context = context;
    
  }
  
  @Override
  public void onClick(View view) {
    activity.shareToWeibo(user, context);
  }

}
