package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel button of the delete-address dialog. It only closes the dialog.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {

	final Activity activity;

	DeleteCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
