/*
 * Writes a just-followed user to the local caches off the UI thread. The one-element list is
 * always saved to the follow list. It is also saved to the fans list once for each cached fan
 * whose user id equals the followed user's id, which is read from followBuilder at the time the
 * task runs.
 */
package com.rentadex.lorbelia.fragment;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

class FollowUpdateTask implements Runnable {
	final List list;
	final FollowActionCallback parent;

	FollowUpdateTask(FollowActionCallback followActionCallback, List list) {
		parent = followActionCallback;
		this.list = list;
	}

	@Override
	public void run() {
		CommonDatabaseHelper.getInstance().saveMyFollowList(list);

		// 更新关注我的数据库
		for (CommonDataProto.SimpleUser user : CommonDatabaseHelper.getInstance().getMyFansList()) {
			if (user.getUserBaseInfo().getUserId() == parent.owner.fragment.followBuilder.getUserBaseInfo().getUserId()) {
				CommonDatabaseHelper.getInstance().saveMyFansList(list);
			}
		}
	}
}
