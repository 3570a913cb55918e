/*
 * Opens the user on a tapped row of the following list. Row positions are shifted by one because
 * of the header view, so position 3 reads userList index 2. Taps on the header or past the end of
 * the list are ignored.
 */
package com.rentadex.lorbelia.fragment;

import android.content.Context;
import android.view.View;

import com.rentadex.lorbelia.utils.JumpUtil;
import android.widget.AdapterView;

class FollowItemClickListener implements AdapterView.OnItemClickListener {
	final UserFollowFragment owner;

	FollowItemClickListener(UserFollowFragment followFragment) {
		owner = followFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the header row
		if (position >= 1 && position - 1 < owner.userList.size()) {
			if (owner.pickMode) {
				JumpUtil.openRongConversation((Context) owner.activity, owner.userList.get(position - 1).getUserBaseInfo().getUserId() + "");
				owner.activity.finish();
			} else {
				JumpUtil.openUserProfile(owner.activity, owner.userList.get(position - 1).getUserBaseInfo().getUserId() + "", owner.userList.get(position - 1));
				// Makes onResume reload the list from the local database when the user returns
				// from the profile.
				owner.pendingRefresh = true;
			}
		}
	}
}
