/*
 * Reloads the first page of the following list when the empty view's error image is tapped, and
 * shows the loading state while the request runs.
 */
package com.rentadex.lorbelia.fragment;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {
	final UserFollowFragment owner;

	EmptyRetryListener(UserFollowFragment followFragment) {
		owner = followFragment;
	}

	@Override
	public void onClick(View v) {
		owner.emptyView.showLoading();
		owner.page = 0;
		owner.followManager.sendFollowingListRequest(owner.page, owner.pageSize);
	}
}
