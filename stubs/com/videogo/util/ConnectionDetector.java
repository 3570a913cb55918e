// Stand-in for the EZVIZ SDK's com.videogo.util.ConnectionDetector (no registry serves the SDK).
package com.videogo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * True only when an active network reports connected.
 */
public final class ConnectionDetector {

    private ConnectionDetector() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
