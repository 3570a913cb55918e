/*
 * Forwards the end of a smooth scroll to the target's callRefreshListener, so refresh listeners
 * are notified once the scroll has settled.
 */
package com.rentadex.lorbelia.widget;

class ScrollFinishedAdapter implements PullToRefreshBase.OnScrollFinishedListener {
    final PullToRefreshBase target;

    ScrollFinishedAdapter(PullToRefreshBase base) {
		super();
		target = base;
	}

	@Override
	public void onSmoothScrollFinished() {
		target.callRefreshListener();
    }
}
