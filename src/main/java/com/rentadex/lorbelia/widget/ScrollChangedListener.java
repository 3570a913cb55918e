/*
 * Drives a parallax effect on the zoom view's header as its ScrollView scrolls, and acts only
 * while parallax and pull-to-zoom are both enabled.
 */
package com.rentadex.lorbelia.widget;

import android.util.Log;
import android.widget.ScrollView;

class ScrollChangedListener implements PullToZoomScrollViewEx.ScrollViewChangedListener {
	final PullToZoomScrollViewEx zoomView;

	ScrollChangedListener(PullToZoomScrollViewEx zoomView) {
		super();
		this.zoomView = zoomView;
	}

	@Override
	public void onInternalScrollChanged(int left, int top, int oldLeft, int oldTop) {
		if (this.zoomView.isParallax()
				&& this.zoomView.isPullToZoomEnabled()) {
			Log.d(PullToZoomScrollViewEx.TAG, "onScrollChanged --> getScrollY() = " + ((ScrollView) zoomView.rootView).getScrollY());
			// f1 adds the scroll offset to the amount by which the header's bottom sits above
			// headerHeight.
			float f = zoomView.headerHeight
					- zoomView.headerContainer.getBottom();
			float f1 = f + ((ScrollView) zoomView.rootView).getScrollY();
			Log.d(PullToZoomScrollViewEx.TAG, "onScrollChanged --> f = " + f1);
			// Parallax-scroll the header while it is partly visible
			if (f1 > 0.0F && f1 < (float) this.zoomView.headerHeight) {
				// Shifts the header contents by 65% of f1, e.g. f1 = 200 gives scrollTo(0, -130).
				this.zoomView.headerContainer
						.scrollTo(0, -(int) (f1 * 0.65D));

			} else if (this.zoomView.headerContainer.getScrollY() != 0) {
				// Outside that range the header returns to 0, and the check skips the call when it
				// is already there.
				this.zoomView.headerContainer.scrollTo(0, 0);

			}

		}
	}
}
