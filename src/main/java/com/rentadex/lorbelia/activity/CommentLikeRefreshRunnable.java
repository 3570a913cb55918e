/*
 * Runnable that reloads the activity's cached data when run, on whatever thread the caller posts
 * it to.
 */
package com.rentadex.lorbelia.activity;

class CommentLikeRefreshRunnable implements Runnable{
	final CommentLikeBaseActivity activity;
	
	CommentLikeRefreshRunnable(final CommentLikeBaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadCachedData();
	}
}
