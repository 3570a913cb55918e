/*
 * Runnable that hides the FAQ list's over-scroll header, so the hide can be posted to a handler
 * instead of run inline.
 */
package com.rentadex.lorbelia.activity;

class FaqUpdateRunnable implements Runnable {
	final FaqActivity activity;
	
	FaqUpdateRunnable(FaqActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.listView.hideOverScrollHeader();
	}
}
