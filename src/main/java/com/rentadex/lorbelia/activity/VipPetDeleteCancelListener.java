/*
 * Handles a dialog button by only dismissing the dialog; nothing is sent and the screen stays
 * open.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

class VipPetDeleteCancelListener implements DialogInterface.OnClickListener {

	final VipPetDetailInfoActivity activity;

	VipPetDeleteCancelListener(VipPetDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
