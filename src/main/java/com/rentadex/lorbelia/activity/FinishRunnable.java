/*
 * Posted by FeedbackReportCallback after a successful report; it finishes the feedback activity
 * reached through that callback's BaseInfoCbk.
 */
package com.rentadex.lorbelia.activity;

class FinishRunnable implements Runnable {
	final FeedbackReportCallback feedbackCallback;
	
	FinishRunnable(FeedbackReportCallback feedbackCallback) {
		this.feedbackCallback =  feedbackCallback;
	}
	
	@Override
	public void run() {
		feedbackCallback.callback.activity.finish();
	}
}
