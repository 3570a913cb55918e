/*
 * Retry click handler that requests the nearby walking users again and puts the empty view back
 * into its loading state.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

/**
 * 点击加载失败状态下重新加载
 */
class WalkingDogRetryClickListener implements View.OnClickListener{
	final WalkingDogActivity activity;
	
	WalkingDogRetryClickListener(final WalkingDogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.walkPublisher.requestNearWalkDogUsers();
		//空界面重置
		activity.emptyView.showLoading();
	}
}
