package com.rentadex.lorbelia.app;

import com.rentadex.performance.monitor.PerformanceMonitor;
import com.rentadex.lorbelia.utils.LogUtils;

/**
 * Warns in the log when the process's CPU use passes one of the monitor's thresholds.
 */
class PerformanceCpuCallback implements PerformanceMonitor.HighCpuCallback {

    final PerformanceStep step;

    PerformanceCpuCallback(PerformanceStep step) {
        this.step = step;
    }

    @Override
    public void onHighCpu(int percent, int level) {
        LogUtils.warn(step.getTag(), "high cpu: " + percent + "% (level " + level + ")");
    }
}
