/*
 * Dialog button handler that closes the dialog it was clicked in and takes no other action.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final HomeTabActivity activity;

	DialogDismissListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
