/*
 * Deletes the locally cached follow list; FollowListResponseCallback runs this task in the
 * background when page 0 arrives.
 */
package com.rentadex.lorbelia.fragment;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class SyncFollowCacheTask implements Runnable {
	final FollowListResponseCallback owner;

	SyncFollowCacheTask(FollowListResponseCallback responseCallback) {
		owner = responseCallback;
	}

	@Override
	public void run() {
		CommonDatabaseHelper.getInstance().deleteMyFollowList();
	}
}
