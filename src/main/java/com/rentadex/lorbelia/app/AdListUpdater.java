/*
 * Applies a freshly received ad list as a posted task: it replaces the manager's in-memory ad
 * items, signals the data store, saves the response under the ad-list command key and resets the
 * local sync time.
 */
package com.rentadex.lorbelia.app;

import com.rentadex.lorbelia.utils.PreferenceUtils;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;

class AdListUpdater implements Runnable {

	final SplashManager.ResponseCallback listener;
	final InterfaceProto.GetADRsp response;

	AdListUpdater(SplashManager.ResponseCallback listener2, InterfaceProto.GetADRsp resp) {
		this.listener = listener2;
		this.response = resp;
	}

	@Override
	public void run() {
		SplashManager.getInstance().adItems.clear();
		// Every received item is copied in, without the time-window check that refresh applies.
		SplashManager.getInstance().adItems.addAll(response.getAdItemsList());
		BaseApplication.dataStore.sendEmptyMessage(3015);
		SplashManager.getInstance().saveResponse(
				CMDProto.APP_COMMAND.GetADList.toString(), response);
		// Splash and ad windows are both measured from ts_local, so this also shifts the timing of
		// cached splash items.
		PreferenceUtils.putLong("ts_local", System.currentTimeMillis());
	}
}
