/*
 * A posted task that slides the service introductions list's pull header back out of sight.
 */
package com.rentadex.lorbelia.activity;

class DelayedRefreshTask implements Runnable {
	final ServiceIntroductionsActivity activity;

	DelayedRefreshTask(ServiceIntroductionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.hideOverScrollHeader();
	}
}
