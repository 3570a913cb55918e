package com.rentadex.lorbelia.activity;

/**
 * Stops the edited address being the default one.
 */
class UnsetDefaultTask implements Runnable {

	final UDAddressActivity activity;

	UnsetDefaultTask(UDAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.addressRequester.setDefault(activity.addressBuilder.getAddrId(), 0);
	}
}
