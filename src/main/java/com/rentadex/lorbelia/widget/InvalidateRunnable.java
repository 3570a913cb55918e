/*
 * Wraps a PortraitImageview so that running this task requests a redraw through postInvalidate,
 * which can be called from any thread.
 */
package com.rentadex.lorbelia.widget;

class InvalidateRunnable implements Runnable {
    final PortraitImageview imageView;

    InvalidateRunnable(PortraitImageview imageview) {
		super();
		this.imageView = imageview;
	}

	public void run() {
        imageView.postInvalidate();
    }
}
