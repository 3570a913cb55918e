/*
 * Startup step that makes sure the native connect process is alive, then does process-specific
 * work: the main process schedules the connect alarm, the io.rong.push process starts the app's
 * CORE service, and other processes do nothing more. It always succeeds.
 */
package com.rentadex.lorbelia.app;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InitConnectStep extends Step {

    @Override
    protected boolean runSubSteps() {
        String processName = ProcessNameStep.getProcessName();
        Log.i("InitConnectStep", "doStep, processName: " + processName);
        NativeConnectManager.getInstance().ensureProcessRunning(BaseApplication.getContext());
        Context context = BaseApplication.getContext();
        if (BaseApplication.isMainProcess()) {
            ConnectReceiver.scheduleAlarm();
        } else if ("io.rong.push".equals(processName)) {
            // setPackage limits the intent to this app's own package, so only its service can
            // answer the action.
            context.startService(new Intent("com.rentadex.lorbelia.CORE").setPackage(context.getPackageName()));
        }
        return true;
    }

    @Override
    protected String getTag() {
        return "InitConnectStep";
    }

}
