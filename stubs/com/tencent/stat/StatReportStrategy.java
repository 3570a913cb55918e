// Stand-in for Tencent MTA's com.tencent.stat.StatReportStrategy (no registry serves the SDK).
package com.tencent.stat;

public enum StatReportStrategy {
    APP_LAUNCH
}
