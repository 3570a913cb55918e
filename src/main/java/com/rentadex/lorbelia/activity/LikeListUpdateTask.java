package com.rentadex.lorbelia.activity;

import java.util.List;

class LikeListUpdateTask implements Runnable {

	final LikeListActivity activity;
	final List list;

	LikeListUpdateTask(LikeListActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void run() {
		// A null or empty list changes nothing, but the header and loading state still reset.
		if (list != null && !list.isEmpty()) {
			activity.adapter.setItems(list);
		}
		activity.overScrollHeader.showRefreshResult(0);
		activity.emptyView.showEmptyLayout(false);
	}

}
