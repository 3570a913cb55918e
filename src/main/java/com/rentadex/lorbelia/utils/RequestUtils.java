package com.rentadex.lorbelia.utils;

import android.content.Context;

import com.rentadex.lorbelia.app.AppHandler;

public class RequestUtils {

    /**
     * Runs a request task on the background worker.
     */
    public static void execute(Context context, Runnable task) {
        AppHandler.post(task);
    }
}
