/*
 * Sets both refresh headers to the same result state: 0 when the first tab is selected, 1 for any
 * other tab.
 */
package com.rentadex.lorbelia.activity;

/**
 * 切换下拉刷新组件的状态
 */
class ProfileNewTabSwitchRunnable implements Runnable{
	final UserProfileNewActivity activity;
	/**
	 * The tab choice is fixed at construction, so each run applies the same state.
	 */
	final boolean isFirstTab;
	
	ProfileNewTabSwitchRunnable(final UserProfileNewActivity activity, 
			final boolean isFirstTab){
		this.activity = activity;
		this.isFirstTab = isFirstTab;
	}
	
	@Override
	public void run() {
		if (isFirstTab){
			activity.refreshHeader.showRefreshResult(0);
			activity.userRefreshHeader.showRefreshResult(0);
		}
		else{
			activity.refreshHeader.showRefreshResult(1);
			activity.userRefreshHeader.showRefreshResult(1);
		}
	}
}
