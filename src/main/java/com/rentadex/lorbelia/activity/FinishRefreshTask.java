package com.rentadex.lorbelia.activity;

class FinishRefreshTask implements Runnable {
	final ServiceIntroductionsActivity activity;

	final boolean success;

	FinishRefreshTask(ServiceIntroductionsActivity activity, boolean success) {
		this.activity = activity;
		this.success = success;
	}

	@Override
	public void run() {
		// Result 0 tells the refresh header the load succeeded; 1 that it failed.
		activity.refreshHeader.showRefreshResult(success ? 0 : 1);
	}
}
