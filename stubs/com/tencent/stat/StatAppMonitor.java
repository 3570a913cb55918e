// Stand-in for Tencent MTA's com.tencent.stat.StatAppMonitor (no registry serves the SDK): accepts and drops what it is given.
package com.tencent.stat;

public class StatAppMonitor {

    public StatAppMonitor(String interfaceName) {
    }

    public void setMillisecondsConsume(long milliseconds) {
    }
}
