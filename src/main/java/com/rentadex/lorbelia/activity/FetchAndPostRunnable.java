/*
 * Reads the unread message total from HomeMessageFragment on whatever thread runs this task. It
 * then hands that count to a FlagUpdateTask, which runs on the activity's UI thread.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.fragment.HomeMessageFragment;

class FetchAndPostRunnable implements Runnable {
	final HomeTabActivity activity;

	FetchAndPostRunnable(HomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int messageCount = HomeMessageFragment.getUnreadTotal();
		activity.runOnUiThread(new FlagUpdateTask(this, messageCount));
	}
}
