/*
 * Hides the list's pull-to-refresh header; onLoadFinished posts this task to the main handler with
 * an 800 ms delay.
 */
package com.rentadex.lorbelia.fragment;

class FinishRefreshTask implements Runnable {
	final UserFollowFragment owner;

	FinishRefreshTask(UserFollowFragment followFragment) {
		owner = followFragment;
	}

	@Override
	public void run() {
		owner.listView.hideOverScrollHeader();
	}
}
