package com.rentadex.lorbelia.activity;

/**
 * Asks the server for the introduction of the screen's service type.
 */
class ServiceDescLoadCallback implements Runnable {
	final ServiceIntroductionsActivity activity;

	ServiceDescLoadCallback(ServiceIntroductionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.protocolClient.requestServiceIntroductions(activity.type);
	}
}
