package com.rentadex.lorbelia.app;

import com.rentadex.performance.monitor.PerformanceMonitor;
import com.rentadex.lorbelia.utils.LogUtils;

/**
 * Logs the memory use that the performance monitor measures.
 */
class PerformanceMemoryCallback implements PerformanceMonitor.MemoryInfoCallback {

    final PerformanceStep step;

    PerformanceMemoryCallback(PerformanceStep step) {
        this.step = step;
    }

    @Override
    public void onMemoryInfo(long usedBytes, long maxBytes) {
        LogUtils.d(step.getTag(), "memory used: " + (usedBytes >> 10) + " KB of " + (maxBytes >> 10) + " KB");
    }
}
