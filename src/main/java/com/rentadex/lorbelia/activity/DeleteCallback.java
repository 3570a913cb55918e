/*
 * Called with the server's reply to a delete. The JSON is not read; the editor held by
 * UDAddressActivity's callback simply finishes.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CheckReportParser;

/**
 * The address is deleted: the editor closes.
 */
class DeleteCallback implements CheckReportParser.CheckReportParserCallback {

	final UDAddressActivity.thisCallback callback;

	DeleteCallback(UDAddressActivity.thisCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onParsetCheckReportSuccess(String json) {
		callback.activity.finish();
	}
}
