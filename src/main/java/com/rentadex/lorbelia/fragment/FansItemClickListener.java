/*
 * Handles taps on follower rows. Outside pick mode it opens that user's profile and marks the
 * fragment to reload its cached list on resume. In pick mode it opens a conversation with that
 * user and finishes the host activity.
 */
package com.rentadex.lorbelia.fragment;

import android.content.Context;
import android.view.View;

import com.rentadex.lorbelia.utils.JumpUtil;
import android.widget.AdapterView;

class FansItemClickListener implements AdapterView.OnItemClickListener {

  private final UserFansFragment fragment;

  FansItemClickListener(UserFansFragment userFansFragment) {
  fragment = userFansFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position 0 is the list header
    if (position >= 1 && position - 1 < fragment.users.size()) {
      // Subtracting 1 maps the list position to the users index. For example, position 3 is
      // users.get(2), and positions past the last user are ignored.
      if (!fragment.isPickMode) {
        JumpUtil.openUserProfile(fragment.activity, "" + fragment.users.get(position - 1).getUserBaseInfo().getUserId(),
            fragment.users.get(position - 1));
        fragment.needsRefresh = true;
      } else {
        JumpUtil.openRongConversation((Context) fragment.activity, "" + fragment.users.get(position - 1).getUserBaseInfo().getUserId());
        fragment.activity.finish();
      }
    }
  }
}
