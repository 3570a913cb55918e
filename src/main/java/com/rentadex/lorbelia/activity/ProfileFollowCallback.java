/*
 * Completes a follow toggle once the server replies. The current relation decides the direction:
 * FOLLOW or FRIEND switches to STRANGER, and any other relation switches to FOLLOW. Each direction
 * updates the relation, queues a background cache runnable, moves the profile level by one and
 * shows a toast. The activity then takes the rebuilt profile and refreshes its follow button.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注/取消关注用户,服务器返回结果(正确/错误)
 */
class ProfileFollowCallback implements ResponseHandler.ResponseListener{
	final UserProfileNewActivity.MyUsermCbk callback;
	
	ProfileFollowCallback(final UserProfileNewActivity.MyUsermCbk callback){
		this.callback = callback;
	}
	
	@Override
	public void onError(ErrProto.APP_ERROR_CODE errCode, String errMsg, com.google.protobuf.ByteString obj) {
		String errMes = ErrorMessages.getServiceErrorMessage(callback.activity, errCode.getNumber(), errMsg);
		ToastBuilder.createWithText(callback.activity, errMes, Toast.LENGTH_SHORT).show();
		// On failure the relation is untouched, so the button is redrawn from the unchanged state.
		callback.activity.updateFollowButton();
	}

	@Override
	public void onComplete(com.google.protobuf.ByteString result) {
		// The builder starts from the old profile, so only the relation differs in the profile
		// stored at the end.
		CommonDataProto.UserProfile.Builder userBuilder = callback.activity.userProfile.toBuilder();
		//已关注,取消关注
		if (callback.activity.relation == CommonDataProto.RELEATION.FOLLOW.ordinal() || callback.activity.relation == CommonDataProto.RELEATION.FRIEND.ordinal()) {
			userBuilder.setReleation(CommonDataProto.RELEATION.STRANGER);
			callback.activity.relation = CommonDataProto.RELEATION.STRANGER.ordinal();
			//后台刷新本地缓存
			AppHandler.runOnBackground(new ProfileFollowCacheRefreshRunnable(this));
			// The level is set from the point count; for example, a count of 10 gives 9 after an
			// unfollow and 11 after a follow.
			AccountManager.getInstance().setProfileLevel(AccountManager.getInstance().getPointCount() - 1);
			ToastBuilder.createFromRes(callback.activity, 2, R.string.msg_list_item_follow_no, Toast.LENGTH_SHORT).show();
		} else {
			userBuilder.setReleation(CommonDataProto.RELEATION.FOLLOW);
			callback.activity.relation = CommonDataProto.RELEATION.FOLLOW.ordinal();
			//构造本地缓存数据
			CommonDataProto.SimpleUser.Builder fansBuilder = CommonDataProto.SimpleUser.getDefaultInstance().toBuilder();
			fansBuilder.setUserBaseInfo(callback.activity.userProfile.getUserBaseInfo());
			fansBuilder.addAllPet(callback.activity.userProfile.getPetInfoList());
			fansBuilder.setReleation(CommonDataProto.RELEATION.FOLLOW);
			// The cache entry carries relation FOLLOW; FollowAddToCacheRunnable stores it in the
			// follow list and possibly in the fans list.
			List<CommonDataProto.SimpleUser> newFans = new ArrayList<>();
			newFans.add(fansBuilder.build());
			//后台保存到缓存
			AppHandler.runOnBackground(new FollowAddToCacheRunnable(this, newFans));
			AccountManager.getInstance().setProfileLevel(AccountManager.getInstance().getPointCount() + 1);
			//Toast提示
			ToastBuilder.createFromRes(callback.activity, 2, R.string.msg_list_item_follow_ok, Toast.LENGTH_SHORT).show();
		}
		callback.activity.userProfile = userBuilder.build();
		//改变界面关注/取消关注的显示
		callback.activity.updateFollowButton();
	}
}
