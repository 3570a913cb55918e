/*
 * Dialog button handler that dismisses the activity's unbindDialog, not the dialog passed in, when
 * the button is pressed.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class LostTagDialogDismissListener implements DialogInterface.OnClickListener {

	final LostTagScanHistoryActivity activity;

	LostTagDialogDismissListener(LostTagScanHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.unbindDialog.dismiss();
	}

}
