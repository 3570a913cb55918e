/*
 * Startup step that, outside release builds, configures a PerformanceMonitor and starts it.
 * Memory, thread, CPU and slow-operation monitoring are requested every time, and wakelock checks
 * only in debug builds. The thread, wakelock and CPU callbacks are attached only when their enable
 * call returns true.
 */
package com.rentadex.lorbelia.app;

import com.rentadex.performance.ThreadCountCallback;
import com.rentadex.performance.WakelockMonitor;
import com.rentadex.performance.monitor.PerformanceMonitor;
import com.rentadex.lorbelia.utils.AppConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PerformanceStep extends Step {

    public static HashMap<String, WeakReference<Object>> cache
            = new HashMap<String, WeakReference<Object>>();
    /**
     * Keeps a reference to the started monitor for as long as this step object lives.
     */
    private PerformanceMonitor monitor;

    @Override
    protected boolean runSubSteps() {
        BaseApplication app = BaseApplication.getInstance();
        // Release builds create no monitor; the step still succeeds, so the group goes on.
        if (AppConfig.isReleaseBuild()) {
            return true;
        }
        // 性能监控.
        monitor = new PerformanceMonitor(BaseApplication.getInstance());

        monitor.enableMemoryMonitor(true);
        monitor.setMemoryInfoCallback(new PerformanceMemoryCallback(this));
        if (monitor.enableThreadMonitor(true)) {

            monitor.setThreadCallback(new ThreadCountCallback());
        }
        if (AppConfig.isDebug()) {
            if (monitor.enableWakelockMonitor(true)) {
                monitor.setWakelockCheck(WakelockMonitor.DEFAULT_MODE, 10 * 1000);
                monitor.setWakelockCallback(new PerformanceWakelockCallback(this, app));
            }
        }
        /* CPU占用监控 */
        if (monitor.enableCpuMonitor(true, 60 * 1000, 50, 70, 90)) {
            monitor.setHighCpuCallback(new PerformanceCpuCallback(this));
        }
        /* 慢操作监控 */
        monitor.enableSlowOperationMonitor(3000);
        // start comes after every setting, so the monitor begins with its full configuration.
        monitor.start();
        return true;
    }

    @Override
    protected String getTag() {
        return "PerformanceStep";
    }

}
