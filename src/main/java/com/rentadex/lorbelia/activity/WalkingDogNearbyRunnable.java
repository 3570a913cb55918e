/*
 * Saves the nearby users to the walking-dog cache, swaps them into the list adapter, then saves
 * them again as simple users; all three steps use the same list.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

/**
 * 保存附近用户列表并刷新界面
 */
class WalkingDogNearbyRunnable implements Runnable{
	final WalkingDogActivity.HomeNearbyCbk callback;
	final List<CommonDataProto.SimpleUser> nearbyUsers;
	
	WalkingDogNearbyRunnable(final WalkingDogActivity.HomeNearbyCbk callback, 
			final List<CommonDataProto.SimpleUser> nearbyUsers){
		this.callback = callback;
		this.nearbyUsers = nearbyUsers;
	}
	
	@Override
	public void run() {
		CommonDatabaseHelper.getInstance().saveWalkingDogs(nearbyUsers);
		// The adapter gets the whole list in place of its old users.
		callback.activity.dogAdapter.replaceUsers(nearbyUsers);
		CommonDatabaseHelper.getInstance().saveSimpleUsers(nearbyUsers);
	}
}
