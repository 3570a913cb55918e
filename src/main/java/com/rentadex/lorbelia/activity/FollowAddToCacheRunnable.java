/*
 * Background cache update after a follow succeeds: stores the new entries in the local follow
 * list, then also writes them to the local fans list when the followed user already appears there.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

/**
 * 关注后刷新缓存
 */
class FollowAddToCacheRunnable implements Runnable{
	final ProfileFollowCallback parent;
	final List<CommonDataProto.SimpleUser> users;
	
	FollowAddToCacheRunnable(final ProfileFollowCallback parent,
			final List<CommonDataProto.SimpleUser> users) {
		this.parent = parent;
		this.users = users;
	}
	
	@Override
	public void run() {
		CommonDatabaseHelper.getInstance().saveMyFollowList(users);
		//如果对方在粉丝列表里面,就更新本地粉丝数据库
		List<CommonDataProto.SimpleUser> myFans = CommonDatabaseHelper.getInstance().getMyFansList();
		for (CommonDataProto.SimpleUser user : myFans) {
			if (user.getUserBaseInfo().getUserId() == parent.callback.activity.userProfile.getUserBaseInfo().getUserId()){
				// This runs once per matching fans entry, so duplicate entries save the same list
				// again.
				CommonDatabaseHelper.getInstance().saveMyFansList(users);
			}
		}
	}
}
