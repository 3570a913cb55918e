/*
 * Saves the fragment's current userList as the cached follow list; flushPendingUsers runs this
 * task in the background after each batch.
 */
package com.rentadex.lorbelia.fragment;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class SaveFollowListTask implements Runnable {
	final UserFollowFragment owner;

	SaveFollowListTask(UserFollowFragment followFragment) {
		owner = followFragment;
	}

	@Override
	public void run() {
		CommonDatabaseHelper.getInstance().saveMyFollowList(owner.userList);
	}
}
