/*
 * On click, sends a scan-history request for the pet's mp id through the activity's controller. It
 * then shows the progress dialog with the loading-scan-history message.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.R;

class LostTagLoadHistoryClickListener implements View.OnClickListener {

	final LostTagScanHistoryActivity activity;

	LostTagLoadHistoryClickListener(LostTagScanHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.controller.sendMpScanHistoryRequest(activity.petInfo.getMpId());
		activity.getProgressDlg().setMessageRes(R.string.ff_loading_scan_history).show();
	}

}
