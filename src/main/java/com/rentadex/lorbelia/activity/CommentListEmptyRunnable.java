/*
 * Runnable that removes the list footer when the loaded result holds no items, then shows the
 * empty layout.
 */
package com.rentadex.lorbelia.activity;

import android.util.Pair;

import java.util.List;

/**
 * 处理列表为空的情况
 */
class CommentListEmptyRunnable implements Runnable{
	final CommentListActivity activity;
	final Pair result;
	
	CommentListEmptyRunnable(final CommentListActivity activity, final Pair result){
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		// The second value is cast to List, so it must be a List or null; null counts as empty.
		if (result.second == null || ((List) result.second).isEmpty()){
			activity.listView.removeFooterView(activity.footerView);
		}
		activity.emptyView.showEmptyLayout(false);
	}
}
