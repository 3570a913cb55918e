/*
 * Runnable that calls the activity's loadFromServer when run; the thread it is posted to does the
 * work.
 */
package com.rentadex.lorbelia.activity;

class CommentLikeLoadRunnable implements Runnable{
	final CommentLikeBaseActivity activity;
	
	CommentLikeLoadRunnable(final CommentLikeBaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadFromServer();
	}
}
