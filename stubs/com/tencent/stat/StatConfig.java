// Stand-in for Tencent MTA's com.tencent.stat.StatConfig (no registry serves the SDK): accepts and drops what it is given.
package com.tencent.stat;

public final class StatConfig {

    private StatConfig() {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setAutoExceptionCaught(boolean caught) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }
}
