/*
 * Loads cached comment messages, a pair of page cursor and item list, into the activity.
 */
package com.rentadex.lorbelia.activity;

import android.util.Pair;

import com.rentadex.lorbelia.app.MessageManager;

import java.util.List;

class CommentListLoadCachedRunnable implements Runnable{
	final CommentListActivity activity;
	
	CommentListLoadCachedRunnable(final CommentListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		Pair result = MessageManager.getInstance().getCommentMessages();
		// The cursor is set first so onDataLoaded sees the new value.
		activity.pageCursor = (Integer) result.first;
		activity.onDataLoaded((List) result.second);
	}
}
