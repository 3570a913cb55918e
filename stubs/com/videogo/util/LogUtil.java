// Stand-in for the EZVIZ SDK's com.videogo.util.LogUtil (no registry serves the SDK).
package com.videogo.util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void debugLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
