package com.rentadex.lorbelia.activity;

class FaqLoadRunnable implements Runnable {
	final FaqActivity activity;
	
	final boolean success;
	
	FaqLoadRunnable(FaqActivity activity, boolean success) {
		this.activity = activity;
		this.success = success;
	}
	
	@Override
	public void run() {
		// A true success reports result 0 to the refresh header; false reports 1.
		if (success) {
			activity.refreshHeader.showRefreshResult(0);
		} else {
			activity.refreshHeader.showRefreshResult(1);
		}
	}
}
