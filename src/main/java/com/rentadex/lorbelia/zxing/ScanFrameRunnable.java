/*
 * Computes the activity's scan rectangle, pushes it to the scanner view and starts live scanning
 * unless a gallery photo is waiting to be decoded.
 */
package com.rentadex.lorbelia.zxing;

import android.graphics.Rect;

class ScanFrameRunnable implements Runnable {
	final ScannerActivity activity;
	
	ScanFrameRunnable(ScannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ScannerView scannerView = this.activity.scannerView;

		Rect rect = this.activity.getScanRect();
		scannerView.setScanRect(rect.left, rect.top, rect.right, rect.bottom);
		if (!this.activity.singlePhotoPending) {
			scannerView.startScan();
		}
	}
}
