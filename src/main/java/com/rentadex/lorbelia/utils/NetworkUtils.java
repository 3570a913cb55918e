package com.rentadex.lorbelia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rentadex.lorbelia.app.BaseApplication;

/**
 * The active network as last read. getApn reads it on first use; refresh reads it again.
 * NetworkUtil is another name of it.
 */
public class NetworkUtils {

    private static APN apn;

    public static synchronized APN getApn() {
        if (apn == null) {
            refresh();
        }
        return apn;
    }

    public static synchronized void refresh() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            apn = APN.NO_NETWORK;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            apn = APN.WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            apn = APN.MOBILE;
        } else {
            apn = APN.OTHER;
        }
    }

    /**
     * Whether a network is connected now.
     */
    public static boolean isNetworkActive() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
