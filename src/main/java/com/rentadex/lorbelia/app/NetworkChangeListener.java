/*
 * Turns network-info updates into connect, disconnect or change notifications by comparing the
 * access point type before and after a refresh of the cached network state. One shared instance
 * owns the monitor, which init must register with a context before notifications are delivered.
 */
package com.rentadex.lorbelia.app;

import android.content.Context;
import android.net.NetworkInfo;

import com.rentadex.lorbelia.utils.APN;
import com.rentadex.lorbelia.utils.NetworkUtils;

public class NetworkChangeListener {

	/**
	 * Singleton
	 */
	private static NetworkChangeListener instance = null;

	private NetworkMonitor networkStateHandler = new NetworkMonitor();

	private NetworkChangeListener() {
	}

	public static synchronized NetworkChangeListener getInstance() {
		if (instance == null) {
			instance = new NetworkChangeListener();
		}
		return instance;
	}

	public void onNetworkChanged(NetworkInfo info) {
		// A null info is ignored.
		if (info != null) {
			APN before = NetworkUtils.getApn();
			NetworkUtils.refresh();
			APN after = NetworkUtils.getApn();
			// Equal types send nothing; NO_NETWORK to any other type is a connect, the reverse is
			// a disconnect, and any other pair is a change.
			if (before != after) {
				if (before == APN.NO_NETWORK) {
					networkStateHandler.notifyConnected(after);
				} else if (after == APN.NO_NETWORK) {
					networkStateHandler.notifyDisconnected(before);
				} else {
					networkStateHandler.notifyChanged(before, after);
				}
			}
		}
	}

	public void init(Context context) {
		networkStateHandler.register(context);
	}
}
