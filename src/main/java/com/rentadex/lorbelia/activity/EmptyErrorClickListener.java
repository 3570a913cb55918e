package com.rentadex.lorbelia.activity;

import android.view.View;

/**
 * A tap on the error tip shows loading and fetches the addresses again.
 */
class EmptyErrorClickListener implements View.OnClickListener {

	final AddressesActivity activity;

	EmptyErrorClickListener(AddressesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyView.showLoading();
		activity.addressApi.requestAddressList();
	}
}
