/*
 * Deletes the locally cached fans list; FollowListCallback runs this task in the background when
 * page 0 arrives.
 */
package com.rentadex.lorbelia.fragment;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class RefreshFollowCacheTask implements Runnable {
	final FollowListCallback parent;

	RefreshFollowCacheTask(FollowListCallback followListCallback) {
		parent = followListCallback;
	}

	@Override
	public void run() {
		CommonDatabaseHelper.getInstance().deleteMyFansList();
	}
}
