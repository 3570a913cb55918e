// Stand-in for TuSDK's org.lasque.tusdk.core.utils.TLog (no registry serves the SDK).
package org.lasque.tusdk.core.utils;

import android.util.Log;

public final class TLog {

    private TLog() {
    }

    public static void d(String format, Object... args) {
        Log.d("TuSdk", String.format(format, args));
    }
}
