package com.rentadex.lorbelia.activity;

/**
 * Makes the edited address the default one.
 */
class SetDefaultTask implements Runnable {

	final UDAddressActivity activity;

	SetDefaultTask(UDAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.addressRequester.setDefault(activity.addressBuilder.getAddrId(), 1);
	}
}
