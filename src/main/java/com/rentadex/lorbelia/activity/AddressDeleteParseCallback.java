/*
 * Ignores the delete reply's body and only requests the address list again through the activity's
 * address API.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CheckReportParser;

/**
 * After a delete the list is fetched again.
 */
class AddressDeleteParseCallback implements CheckReportParser.CheckReportParserCallback {

	final AddressesActivity.DataCallback callback;

	AddressDeleteParseCallback(AddressesActivity.DataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onParsetCheckReportSuccess(String json) {
		callback.activity.addressApi.requestAddressList();
	}
}
