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
		// Only the pair's second element is used, the cached list of like messages.
		Pair pair = MessageManager.getInstance().getLikeMessages();
		activity.onDataLoaded((List) pair.second);
	}

}
