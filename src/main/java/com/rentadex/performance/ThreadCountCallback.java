package com.rentadex.performance;

import android.util.Log;

/**
 * Told the process's thread count at each check; logs a warning when there are too many threads.
 */
public class ThreadCountCallback {

    /** More threads than this are logged as a warning. */
    public static final int MAX_THREADS = 100;

    public void onThreadCount(int count) {
        if (count > MAX_THREADS) {
            Log.w("Example.Performace", "too many threads: " + count);
        } else {
            Log.d("Example.Performace", "thread count: " + count);
        }
    }
}
