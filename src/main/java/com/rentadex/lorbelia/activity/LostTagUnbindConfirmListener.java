/*
 * Dialog confirm handler that sends an unbind request for the pet's mp id through the activity's
 * controller. It then shows the progress dialog with the unbinding tip.
 */
package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;

import com.rentadex.lorbelia.R;

class LostTagUnbindConfirmListener implements
		DialogInterface.OnClickListener {

	final LostTagScanHistoryActivity activity;

	LostTagUnbindConfirmListener(LostTagScanHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.controller.sendUnbindMpRequest(activity.petInfo.getMpId());
		activity.getProgressDlg().setMessageRes(R.string.ff_unbindint_tag_tip).show();
	}
	
}
