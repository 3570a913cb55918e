package com.rentadex.lorbelia.activity;

import android.util.Pair;

import com.rentadex.lorbelia.app.MessageManager;

import java.util.List;

class LikeListRefreshTask implements Runnable {

	final LikeListActivity activity;

	LikeListRefreshTask(LikeListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// The list starts again from the cached first page of like messages.
		Pair pair = MessageManager.getInstance().getLikeMessages();
		activity.pageCursor = (Integer) pair.first;
		activity.onDataLoaded((List) pair.second);
	}

}
