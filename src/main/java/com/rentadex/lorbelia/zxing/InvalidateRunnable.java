/*
 * Invalidates only the given rectangle of a ScanOverlayView; posted with a delay on platforms
 * below Ice Cream Sandwich.
 */
package com.rentadex.lorbelia.zxing;

class InvalidateRunnable implements Runnable {
	final ScanOverlayView view;
	final int left;
	final int top;
	final int right;
	final int bottom;
	
	InvalidateRunnable(ScanOverlayView view, int left, int top, int right, int bottom) {
		this.view = view;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	@Override
	public void run() {
		view.invalidate(left, top, right, bottom);
	}
}
