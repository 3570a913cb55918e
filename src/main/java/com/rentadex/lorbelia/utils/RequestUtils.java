package com.rentadex.lorbelia.utils;

import android.content.Context;

public class RequestUtils {

    /**
     * Runs a request task at once, on the caller's thread: its caller reads what it loads right after.
     */
    public static void execute(Context context, Runnable task) {
        task.run();
    }
}
