package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CheckReportParser;

/**
 * The address is saved: the editor closes and the list shows it.
 */
class AddOrEditCallback implements CheckReportParser.CheckReportParserCallback {

	final UDAddressActivity.thisCallback callback;

	AddOrEditCallback(UDAddressActivity.thisCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onParsetCheckReportSuccess(String json) {
		callback.activity.saving = false;
		callback.activity.getProgressDlg().dismiss();
		callback.activity.finish();
	}
}
