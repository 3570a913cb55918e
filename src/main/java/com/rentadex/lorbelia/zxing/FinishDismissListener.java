/*
 * Closes the given ScannerActivity whenever the dialog it is attached to is dismissed, by any
 * means.
 */
package com.rentadex.lorbelia.zxing;

import android.content.DialogInterface;

class FinishDismissListener implements DialogInterface.OnDismissListener {
	final ScannerActivity activity;
	
	FinishDismissListener(ScannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.activity.finish();
	}
}
