// Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport (no registry serves the SDK): accepts and drops what it is given.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserId(String userId) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppVersion(String version) {
        }

        public void setAppReportDelay(long delay) {
        }
    }
}
