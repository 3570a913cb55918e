/*
 * Samples the process on a background looper thread and hands each result to its callback: heap in
 * use against the heap limit, thread count, wake locks held past a limit, and CPU use since the
 * last sample. Settings and callbacks are plain fields with no locking, so they are set before
 * start(). When a slow-operation limit is set, start() also hooks the main looper's message
 * logging. The first check runs one period after start(), and each later check is scheduled when
 * the previous one ends.
 */
package com.rentadex.performance.monitor;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import com.rentadex.performance.ThreadCountCallback;
import com.rentadex.performance.WakelockMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Debug-build monitor of the process: memory, thread count, long-held wake locks and CPU use are
 * checked on a thread of its own every check period (the CPU period, else one minute), each
 * reported to its callback; main-thread messages slower than a limit are logged.
 * Enable the monitors and set their callbacks, then start().
 */
public class PerformanceMonitor {

    private static final String TAG = "Example.Performace";
    /**
     * One minute. It stays the check period for every monitor unless enableCpuMonitor succeeds
     * with its own period.
     */
    private static final int DEFAULT_PERIOD = 60 * 1000;
    /** Clock ticks per second of /proc/self/stat's times. */
    private static final int CLOCK_TICKS = 100;

    public interface MemoryInfoCallback {
        void onMemoryInfo(long usedBytes, long maxBytes);
    }

    public interface WakelockCallback {
        void onWakelockHeld(String tag, long heldMillis);
    }

    public interface HighCpuCallback {
        /**
         * level is 1, 2 or 3: the highest of the three thresholds the use reached.
         */
        void onHighCpu(int percent, int level);
    }

    private final Application app;

    private boolean memoryEnabled;
    private MemoryInfoCallback memoryCallback;

    private boolean threadEnabled;
    private ThreadCountCallback threadCallback;

    private WakelockMonitor wakelockMonitor;
    private int wakelockMode = WakelockMonitor.DEFAULT_MODE;
    /**
     * Stays 0 until setWakelockCheck is called, and with 0 every held lock counts as past the
     * limit.
     */
    private int wakelockLimit;
    private WakelockCallback wakelockCallback;

    private boolean cpuEnabled;
    /**
     * The ticker reads this again each time it reschedules, so a change takes effect after the
     * next check.
     */
    private int period = DEFAULT_PERIOD;
    private int[] cpuThresholds;
    private HighCpuCallback cpuCallback;
    /**
     * -1 means there is no earlier sample yet, so the first CPU check only records a baseline and
     * reports nothing.
     */
    private long lastCpuTicks = -1;
    private long lastCpuTime;

    /**
     * 0 or less leaves the main looper's logging untouched. It must be set before start() to have
     * any effect.
     */
    private int slowOperationLimit;

    private Handler handler;

    public PerformanceMonitor(Application app) {
        this.app = app;
    }

    public boolean enableMemoryMonitor(boolean enable) {
        memoryEnabled = enable;
        return true;
    }

    public void setMemoryInfoCallback(MemoryInfoCallback callback) {
        memoryCallback = callback;
    }

    public boolean enableThreadMonitor(boolean enable) {
        threadEnabled = enable;
        return true;
    }

    public void setThreadCallback(ThreadCountCallback callback) {
        threadCallback = callback;
    }

    /**
     * True when the wake locks of the process can be watched.
     */
    public boolean enableWakelockMonitor(boolean enable) {
        // Disabling drops the monitor so check() skips wake locks, and the method reports false.
        if (!enable) {
            wakelockMonitor = null;
            return false;
        }
        WakelockMonitor monitor = new WakelockMonitor();
        if (monitor.install(app)) {
            wakelockMonitor = monitor;
            return true;
        }
        return false;
    }

    public void setWakelockCheck(int mode, int limitMillis) {
        wakelockMode = mode;
        wakelockLimit = limitMillis;
    }

    public void setWakelockCallback(WakelockCallback callback) {
        wakelockCallback = callback;
    }

    /**
     * True when the process's CPU time can be read (/proc/self/stat).
     */
    public boolean enableCpuMonitor(boolean enable, int periodMillis, int level1, int level2, int level3) {
        // Reads /proc/self/stat once as a probe. If it is unreadable, the CPU monitor stays off
        // and period keeps its default.
        cpuEnabled = enable && readCpuTicks() >= 0;
        if (cpuEnabled) {
            period = periodMillis;
            cpuThresholds = new int[] {level1, level2, level3};
        }
        return cpuEnabled;
    }

    public void setHighCpuCallback(HighCpuCallback callback) {
        cpuCallback = callback;
    }

    /**
     * Logs each main-thread message that takes longer than limitMillis.
     */
    public void enableSlowOperationMonitor(int limitMillis) {
        slowOperationLimit = limitMillis;
    }

    public void start() {
        if (slowOperationLimit > 0) {
            // The main looper prints a line starting ">>>>>" before it dispatches each message and
            // one starting "<<<<<" after. Pairing them gives each message's run time. This
            // replaces any printer set earlier.
            Looper.getMainLooper().setMessageLogging(new Printer() {
                private long start;

                @Override
                public void println(String x) {
                    if (x.startsWith(">>>>>")) {
                        start = SystemClock.uptimeMillis();
                    } else if (x.startsWith("<<<<<")) {
                        long cost = SystemClock.uptimeMillis() - start;
                        if (cost > slowOperationLimit) {
                            Log.w(TAG, "slow operation on main thread, " + cost + " ms: " + x);
                        }
                    }
                }
            });
        }
        HandlerThread thread = new HandlerThread("PerformanceMonitor");
        thread.setDaemon(true);
        thread.start();
        handler = new Handler(thread.getLooper());
        // The task re-posts itself only after check() returns, so checks never overlap and each
        // start drifts by the time the check took.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                check();
                handler.postDelayed(this, period);
            }
        }, period);
    }

    private void check() {
        if (memoryEnabled && memoryCallback != null) {
            Runtime runtime = Runtime.getRuntime();
            memoryCallback.onMemoryInfo(runtime.totalMemory() - runtime.freeMemory(), runtime.maxMemory());
        }
        if (threadEnabled && threadCallback != null) {
            // Each entry of /proc/self/task is one thread of the process. When the directory
            // cannot be listed, the fallback counts only the threads the VM knows.
            String[] tasks = new File("/proc/self/task").list();
            threadCallback.onThreadCount(tasks != null ? tasks.length : Thread.getAllStackTraces().size());
        }
        if (wakelockMonitor != null && wakelockCallback != null) {
            for (WakelockMonitor.HeldLock lock : wakelockMonitor.check(wakelockMode, wakelockLimit)) {
                wakelockCallback.onWakelockHeld(lock.tag, lock.heldMillis);
            }
        }
        if (cpuEnabled) {
            checkCpu();
        }
    }

    private void checkCpu() {
        long ticks = readCpuTicks();
        long now = SystemClock.elapsedRealtime();
        if (ticks >= 0 && lastCpuTicks >= 0 && now > lastCpuTime) {
            // Ticks become CPU milliseconds, then a percent of the wall time. Example: 250 ticks
            // over 5000 ms gives 250*1000/100 = 2500 ms, and 2500*100/5000 = 50%. With several
            // cores the result can pass 100.
            int percent = (int) ((ticks - lastCpuTicks) * 1000L / CLOCK_TICKS * 100 / (now - lastCpuTime));
            int level = 0;
            // level ends as the index plus one of the last threshold that percent reaches. With
            // thresholds 50, 70 and 90, a use of 75% gives level 2.
            for (int i = 0; i < cpuThresholds.length; i++) {
                if (percent >= cpuThresholds[i]) {
                    level = i + 1;
                }
            }
            if (level > 0 && cpuCallback != null) {
                cpuCallback.onHighCpu(percent, level);
            }
        }
        // The baseline is updated even when the read failed (ticks -1), so the next check only
        // records a fresh sample.
        lastCpuTicks = ticks;
        lastCpuTime = now;
    }

    /**
     * utime + stime of /proc/self/stat, in clock ticks; -1 when unreadable.
     */
    private static long readCpuTicks() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/stat"));
            String line = reader.readLine();
            // fields after the command name, which is in parentheses and may hold spaces
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            // fields[0] is the third field (state), so fields[11] and fields[12] are fields 14 and
            // 15, user and system time.
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
        } catch (Exception e) {
            // Any failure gives -1: a missing file, an empty line, too few fields or a non-numeric
            // value.
            return -1;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
