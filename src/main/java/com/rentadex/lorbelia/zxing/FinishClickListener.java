/*
 * Dialog button listener that closes the ScannerActivity it was built with, whichever button is
 * pressed.
 */
package com.rentadex.lorbelia.zxing;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener{
	final ScannerActivity activity;

	FinishClickListener(ScannerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
