/*
 * Runnable that collapses the over-scroll header of the profile's photo list when run.
 */
package com.rentadex.lorbelia.activity;

/**
 * 处理完成后,停止下拉刷新组件
 */
class ProfileNewStopRefreshRunnable implements Runnable{
	final UserProfileNewActivity activity;
	
	ProfileNewStopRefreshRunnable(final UserProfileNewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.photoList.hideOverScrollHeader();
	}
}
