// Stand-in for Tencent MTA's com.tencent.stat.StatService (no registry serves the SDK): accepts and drops what it is given.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public final class StatService {

    private StatService() {
    }

    public static void startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
    }

    public static void trackCustomEvent(Context context, String event, String... args) {
    }

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
    }

    public static void reportAppMonitorStat(Context context, StatAppMonitor monitor) {
    }
}
