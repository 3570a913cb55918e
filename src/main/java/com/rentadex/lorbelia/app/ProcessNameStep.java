/*
 * Startup step that finds this process's name in the running app process list and stores it in
 * BaseApplication.mainProcessName, which later steps compare with the package name. The lookup is
 * retried while it yields "unknown", and a name never found falls back to the package name.
 */
package com.rentadex.lorbelia.app;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.Iterator;

/**
 * 获取进程名.
 */
public class ProcessNameStep extends Step {

    @Override
    protected boolean runSubSteps() {
        BaseApplication.getInstance();
        // 获取进程名.
        String progressName;
        int count = 0;
        // count is 1 after the first call, so three "unknown" results end the loop after the third
        // call.
        do {
            progressName = getProcessName();
        } while (++count < 3 && "unknown".equals(progressName));
        BaseApplication.mainProcessName
                = "unknown".equals(progressName) ? BaseApplication.packageName : progressName;
        return true;
    }

    @Override
    protected String getTag() {
        return "NameProgressStep";
    }

    /**
     * Returns the name of the entry whose pid matches this process, or "unknown" when none matches
     * or anything throws, including when the process list is null.
     */
    public static String getProcessName() {
        Context context = BaseApplication.getContext();
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                if (processInfo == null
                        || processInfo.pid != android.os.Process
                        .myPid()) {
                    continue;
                }
                return processInfo.processName;
            }
        } catch (Exception e) {
            Log.e("NameProgressStep", "get process name failed.", e);
        }
        return "unknown";
    }

}
