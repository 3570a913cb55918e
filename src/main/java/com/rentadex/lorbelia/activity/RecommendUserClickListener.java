/*
 * Opens the profile of the tapped recommended user, passing the user id as a decimal string. A
 * null user or null base info opens nothing.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rentadex.lorbelia.utils.JumpUtil;
import com.lorbelia.protocol.CommonDataProto;

class RecommendUserClickListener implements AdapterView.OnItemClickListener {

  final RecommendActivity activity;
  
  RecommendUserClickListener(RecommendActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The click position indexes userList directly, so the list and the adapter must stay in the
    // same order.
    CommonDataProto.SimpleUser user = activity.userList.get(position);
    if (user != null) {
      CommonDataProto.UserBaseInfo baseInfo = user.getUserBaseInfo();
      if(baseInfo != null){ 
        JumpUtil.openUserProfileNew(activity, baseInfo.getUserId()+"");
      }
    }
  }

}
