/*
 * Requests area info from the server only while the common database has no provinces; the reply is
 * then stored by AreaInfoUpdater.
 */
package com.rentadex.lorbelia.app;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class SplashRefreshTask implements Runnable {

	final SplashManager manager;

	SplashRefreshTask(final SplashManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (!CommonDatabaseHelper.getInstance().hasProvinces()) {
			manager.dataLoader.requestAreaInfo();
		}
	}
}
