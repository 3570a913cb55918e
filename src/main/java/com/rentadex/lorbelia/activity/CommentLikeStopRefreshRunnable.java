/*
 * Runnable that resets the activity's refreshed flag and collapses the list's over-scroll header
 * in one step.
 */
package com.rentadex.lorbelia.activity;

/**
 * 停止HeadBar下拉刷新
 */
class CommentLikeStopRefreshRunnable implements Runnable{
	final CommentLikeBaseActivity activity;
	
	CommentLikeStopRefreshRunnable(final CommentLikeBaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshed = false;
		//停止下拉刷新
		activity.listView.hideOverScrollHeader();
	}
}
