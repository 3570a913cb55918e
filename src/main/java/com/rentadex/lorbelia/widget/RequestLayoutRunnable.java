/*
 * Wraps a PullToRefreshBase so that running this task calls requestLayout on it.
 */
package com.rentadex.lorbelia.widget;

class RequestLayoutRunnable implements Runnable {

	final PullToRefreshBase target;

    RequestLayoutRunnable(PullToRefreshBase base) {
		super();
		target = base;
	}

	public void run() {
		target.requestLayout();
    }
}
