/*
 * Clears loadingMore, which ends the redraw loop in WalkingDogRedrawHandler, and collapses the
 * list's over-scroll header.
 */
package com.rentadex.lorbelia.activity;

/**
 * 停止下拉刷新
 */
class WalkingDogStopRefreshRunnable implements Runnable{
	final WalkingDogActivity activity;
	
	WalkingDogStopRefreshRunnable(final WalkingDogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadingMore = false;
		//停止下拉刷新
		activity.walkingList.hideOverScrollHeader();
	}
}
