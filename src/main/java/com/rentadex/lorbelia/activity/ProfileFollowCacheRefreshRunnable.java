/*
 * Background cache update after an unfollow: removes the other user from the local follow list
 * and, if that user is also in the fans list, saves a rebuilt fans entry whose relation is
 * STRANGER.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消关注后刷新缓存
 */
class ProfileFollowCacheRefreshRunnable implements Runnable{
	final ProfileFollowCallback parent;
	
	ProfileFollowCacheRefreshRunnable(final ProfileFollowCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		//从本地关注列表中删除对方
		List<CommonDataProto.SimpleUser> followList = CommonDatabaseHelper.getInstance().getMyFollowList();
		for (CommonDataProto.SimpleUser user : followList) {
			if (user.getUserBaseInfo().getUserId() == parent.callback.activity.userProfile.getUserBaseInfo().getUserId()){
				// The user ID is turned into its decimal string for the delete call, and every
				// matching entry is deleted.
				CommonDatabaseHelper.getInstance().deleteMyFollowById("" + user.getUserBaseInfo().getUserId());
			}
		}
		//如果对方在粉丝列表里面,就更新本地粉丝数据库
		List<CommonDataProto.SimpleUser> myFans = CommonDatabaseHelper.getInstance().getMyFansList();
		for (CommonDataProto.SimpleUser user : myFans) {
			if (user.getUserBaseInfo().getUserId() == parent.callback.activity.userProfile.getUserBaseInfo().getUserId()){
				//构造本地缓存数据
				CommonDataProto.SimpleUser.Builder fansBuilder = CommonDataProto.SimpleUser.getDefaultInstance().toBuilder();
				fansBuilder.setUserBaseInfo(parent.callback.activity.userProfile.getUserBaseInfo());
				fansBuilder.setReleation(CommonDataProto.RELEATION.STRANGER);
				fansBuilder.addAllPet(parent.callback.activity.userProfile.getPetInfoList());
				List<CommonDataProto.SimpleUser> newFans = new ArrayList<>();
				newFans.add(fansBuilder.build());
				CommonDatabaseHelper.getInstance().saveMyFansList(newFans);
			}
		}
	}
}
