/*
 * Finishes a nearby-walkers load on screen: closes the progress dialog if it is open, then shows
 * either the plain empty state or a network error with a refresh image.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.R;

/**
 * 处理空界面状态
 */
class WalkingDogEmptyStateRunnable implements Runnable{
	final WalkingDogActivity activity;
	final boolean isEmpty;
	
	WalkingDogEmptyStateRunnable(final WalkingDogActivity activity, 
			final boolean isEmpty){
		this.activity = activity;
		this.isEmpty = isEmpty;
	}
	
	@Override
	public void run() {
		if (activity.getProgressDlg().isShowing()) {
			activity.getProgressDlg().dismiss();
		}
		//显示空列表状态界面
		if (isEmpty){
			activity.emptyView.showEmptyLayout(false);
			activity.emptyView.setEmptyTextResources(R.string.walking_dog_empty, 0);
			// Header result 0 goes with the empty case, and 1 goes with the error case below.
			activity.refreshHeader.showRefreshResult(0);
		}else{
			activity.emptyView.setEmptyTextResources(R.string.tip_network_error, R.string.empty_refresh_image);
			activity.emptyView.showEmptyLayout(true);
			activity.refreshHeader.showRefreshResult(1);
		}
	}
}
