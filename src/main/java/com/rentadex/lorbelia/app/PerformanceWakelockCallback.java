package com.rentadex.lorbelia.app;

import android.widget.Toast;

import com.rentadex.performance.monitor.PerformanceMonitor;
import com.rentadex.lorbelia.utils.LogUtils;

/**
 * Debug builds only: a wake lock held too long is logged and shown in a toast.
 */
class PerformanceWakelockCallback implements PerformanceMonitor.WakelockCallback {

    final PerformanceStep step;
    final BaseApplication app;

    PerformanceWakelockCallback(PerformanceStep step, BaseApplication app) {
        this.step = step;
        this.app = app;
    }

    @Override
    public void onWakelockHeld(final String tag, final long heldMillis) {
        LogUtils.warn(step.getTag(), "wakelock " + tag + " held " + heldMillis + " ms");
        AppHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, "wakelock " + tag + " held " + heldMillis + " ms", Toast.LENGTH_LONG).show();
            }
        });
    }
}
