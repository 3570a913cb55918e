package com.rentadex.lorbelia.activity;

class FlagUpdateTask implements Runnable {

	final FetchAndPostRunnable owner;
	final int count;

	FlagUpdateTask(FetchAndPostRunnable owner, int count) {
		this.owner = owner;
		this.count = count;
	}

	@Override
	public void run() {
		// A positive count shows flag 3 with that number; zero or negative hides it.
		if (count > 0) {
			owner.activity.showNewFlag(3, count);
		} else {
			owner.activity.hideAllFlag(3);
		}
		// The chat client's counts are in by now, so the Stories and Me tabs' flags show them too.
		owner.activity.refreshStoryFlag();
		owner.activity.refreshProfileFlag();
	}
	
}
