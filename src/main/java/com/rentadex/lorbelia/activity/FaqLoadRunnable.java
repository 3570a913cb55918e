package com.rentadex.lorbelia.activity;

class FaqLoadRunnable implements Runnable {
	final FaqActivity activity;
	
	final boolean flag;
	
	FaqLoadRunnable(FaqActivity activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}
	
	@Override
	public void run() {
		// A true flag reports result 0 to the refresh header; false reports 1.
		if (flag) {
			activity.refreshHeader.showRefreshResult(0);
		} else {
			activity.refreshHeader.showRefreshResult(1);
		}
	}
}
