/*
 * Forwards log calls to android.util.Log, with several method names for each level. Every message
 * goes through String.valueOf, so a null message is logged as the text null. The overloads without
 * a tag use DEFAULT_TAG. writeToFile is synchronized, so concurrent calls each write their whole
 * line in turn.
 */
package com.rentadex.lorbelia.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log wrapper over android.util.Log. ULog, Logger and LogUtil2 are the same class under other
 * names. writeToFile appends a line to a file in AppConfig's log directory.
 */
public class LogUtils {

    /**
     * This tag serves the one-argument overloads and writeToFile's own failure warning.
     */
    private static final String DEFAULT_TAG = "lorbelia";

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Writes text as one time-stamped line to fileName in the log directory; append false starts
     * the file anew. A failed write is only logged.
     */
    public static synchronized void writeToFile(String text, String fileName, boolean append) {
        String dir = AppConfig.getLogDir();
        // With no log directory, the write is skipped silently and nothing is logged.
        if (dir == null) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, fileName), append);
            // Locale.US keeps the stamp's digits and separators the same whatever the device's
            // locale. The formatter is built anew on each call.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + text + "\n");
        } catch (IOException ex) {
            // Logs through Log.w directly with DEFAULT_TAG, since the caller gave a file name
            // rather than a tag.
            Log.w(DEFAULT_TAG, "write log file " + fileName + " failed.", ex);
        } finally {
            // Closing also flushes the writer, so the line reaches the file only once this runs.
            IoUtils.closeQuietly(writer);
        }
    }
}
