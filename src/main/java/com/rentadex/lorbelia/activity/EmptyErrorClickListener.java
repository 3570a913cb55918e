package com.rentadex.lorbelia.activity;

import android.view.View;

/**
 * A tap on the error tip shows loading and fetches the addresses, or the service's introduction,
 * again.
 */
class EmptyErrorClickListener implements View.OnClickListener {

	final AddressesActivity activity;

	final ServiceIntroductionsActivity serviceActivity;

	EmptyErrorClickListener(AddressesActivity activity) {
		this.activity = activity;
		this.serviceActivity = null;
	}

	EmptyErrorClickListener(ServiceIntroductionsActivity activity) {
		this.activity = null;
		this.serviceActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (serviceActivity != null) {
			serviceActivity.emptyView.showLoading();
			serviceActivity.protocolClient.requestServiceIntroductions(serviceActivity.type);
			return;
		}
		activity.emptyView.showLoading();
		activity.addressApi.requestAddressList();
	}
}
