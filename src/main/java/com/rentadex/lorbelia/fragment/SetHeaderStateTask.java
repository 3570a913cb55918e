/*
 * Shows the pull header's refresh result on the UI thread, passing code 0 for a successful load
 * and 1 for a failed one.
 */
package com.rentadex.lorbelia.fragment;

class SetHeaderStateTask implements Runnable {
	final boolean success;
	final UserFollowFragment owner;

	SetHeaderStateTask(UserFollowFragment followFragment, boolean success) {
		owner = followFragment;
		this.success = success;
	}

	@Override
	public void run() {
		if (success) {
			owner.pullHeader.showRefreshResult(0);
		} else {
			owner.pullHeader.showRefreshResult(1);
		}
	}
}
