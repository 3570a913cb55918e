package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CheckReportParser;

/**
 * The server took the default flag: the edited address keeps it too.
 */
class SetDefaultCallback implements CheckReportParser.CheckReportParserCallback {

	final UDAddressActivity.thisCallback callback;

	SetDefaultCallback(UDAddressActivity.thisCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onParsetCheckReportSuccess(String json) {
		callback.activity.addressBuilder.setIsDefault(callback.activity.defaultCheck.isChecked() ? 1 : 0);
	}
}
