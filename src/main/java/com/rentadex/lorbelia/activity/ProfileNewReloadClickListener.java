/*
 * Reload button handler: shows the loading state and requests the user's first page of feeds
 * again.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

/**
 * 单击重载按钮
 */
class ProfileNewReloadClickListener implements View.OnClickListener{
	final UserProfileNewActivity activity;
	
	ProfileNewReloadClickListener(final UserProfileNewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.emptyView.showLoading();
		//清除最后一条微拍ID数值
		activity.lastFeedId = 0;
		// With lastFeedId at 0, the reply is treated as a first page and replaces the list.
		activity.storyManager.requestUserFeedsList(Long.valueOf(activity.userId), activity.pageSize, activity.lastFeedId);
	}
}
