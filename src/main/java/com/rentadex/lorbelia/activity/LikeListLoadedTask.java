/*
 * Runs after a like-list page loads. When the page list is null or empty, the footer is removed
 * from the list. showEmptyLayout(false) is applied in every case.
 */
package com.rentadex.lorbelia.activity;

import android.util.Pair;

import java.util.List;

class LikeListLoadedTask implements Runnable {

	final LikeListActivity activity;
	final Pair pair;

	LikeListLoadedTask(LikeListActivity activity, Pair pair) {
		this.activity = activity;
		this.pair = pair;
	}

	@Override
	public void run() {
		if (pair.second == null || ((List<?>) pair.second).isEmpty()) {
			activity.listView.removeFooterView(activity.footerView);
		} 
		activity.emptyView.showEmptyLayout(false);
	}

}
