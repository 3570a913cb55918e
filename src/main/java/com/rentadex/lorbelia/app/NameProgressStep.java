/*
 * A startup Step that finds the name of the current process and stores it in
 * BaseApplication.processName. It looks that name up through ActivityManager.
 */
package com.rentadex.lorbelia.app;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

public class NameProgressStep extends Step {

    private static final String TAG = "NameProgressStep";

    public NameProgressStep() {
    }

    @Override
    protected boolean doStep() {
        BaseApplication.getApplication();

        // processName
        String processName;
        int retry = 0;
        // The loop makes at most three lookups and stops early once a name other than "unknown"
        // comes back.
        do {
            processName = getProcessName();
            retry++;
        } while (retry < 3 && "unknown".equals(processName));

        // If all three tries fail, the main process name is used, so processName is always set
        // after this step.
        if ("unknown".equals(processName)) {
            BaseApplication.processName = BaseApplication.mainProcessName;
        } else {
            BaseApplication.processName = processName;
        }

        return true;
    }

    public static String getProcessName() {
        Context context = BaseApplication.getContext();
        String processName = "unknown";

        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // The current process is matched by pid among the app's running processes. With no
            // match, the name stays "unknown".
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process != null && process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "get process name failed.", e);
            // Any failure during the lookup counts as "unknown", which the caller's retry loop
            // treats as a failed try.
            processName = "unknown";
        }

        return processName;
    }

    @Override
    protected String getStepName() {
        return TAG;
    }
}
