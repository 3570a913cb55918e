/*
 * Samples memory use of the running process and of the device, and turns samples into flat string
 * lists for reporting. getCurrentMeminfo fills a MyMeminfo from ActivityManager, Debug and
 * Runtime, dividing byte counts by 1024 so every size field is in KB. It reads the device total
 * once from /proc/meminfo into a static cache. UploadMeminfo carries the same fields plus
 * add-prefixed companions and flattens them in a fixed order, and a peak PSS value persists across
 * launches in private SharedPreferences. The application field must be set before
 * getCurrentMeminfo, getMaxPss or setMaxPss runs, since each dereferences it.
 */
package com.rentadex.performance;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class MemoryReport {

    private static final String TAG = "Kaopu.Performace.MemoryReport";
    /**
     * Supplies the application context used for the system service lookup and the preferences
     * file.
     */
    Application application;
    /**
     * Static, so the service lookup is shared by all instances and repeated only while it is still
     * null.
     */
    private static ActivityManager activityManager;

    /**
     * One snapshot with sizes in KB and costTime in milliseconds; getCurrentMeminfo overwrites
     * scene but leaves activity, activities and existTime at their defaults.
     */
    public static class MyMeminfo {
        int scene = -1;//场景枚举
        String activity;//activity名字
        int activities = 0;//activity栈个数
        long existTime = 0;//系统运行时候
        long costTime = 0;//获取该Memory耗时

        long totalMem = 0;//机器本身总内存
        long availMem = 0;//机器本身可用内存

        long pss = 0;//总pss值
        long privateDirty = 0;//总private dirty值

        //详细pss值
        long dalvikPss = 0;//dalvik
        long nativePss = 0;//native
        long otherPss = 0;//other（如共享内存）

        //java虚拟机级别使用内存情况
        long dalvikHeapMax = 0;//堆内存的最大可用容量
        /**
         * Allocated minus free inside the current heap, e.g. 65536 KB total with 24576 KB free
         * gives 40960 KB.
         */
        long dalvikHeapUsed = 0;//已用堆内存
        long dalvikHeapSize = 0;//虚拟机的当前堆内存

        //本地堆内存情况
        long nativeHeapUsed = 0;//本地堆内存已分配
        long nativeHeapSize = 0;//本地堆内存总大小
    }

    private static SparseArray<MyMeminfo> meminfoCache = new SparseArray<MemoryReport.MyMeminfo>();

    /**
     * Report form of a snapshot, where each measured PSS or private dirty value is paired with an
     * add-prefixed field that getStringList emits right after it.
     */
    public static class UploadMeminfo {
        /**
         * Builds 22 strings with no keys, scene first and nativeHeapSize last, so position alone
         * identifies each value and inserting or reordering an add call shifts every later entry.
         * A null activity becomes the text null rather than throwing.
         */
        public List<String> getStringList() {
            List<String> result = new ArrayList<String>();
            result.add(String.valueOf(scene));
            result.add(String.valueOf(activity));
            result.add(String.valueOf(activities));
            result.add(String.valueOf(existTime));
            result.add(String.valueOf(costTime));
            result.add(String.valueOf(totalMem));
            result.add(String.valueOf(availMem));
            result.add(String.valueOf(pss));
            result.add(String.valueOf(addPss));
            result.add(String.valueOf(privateDirty));
            result.add(String.valueOf(addPrivateDirty));
            result.add(String.valueOf(dalvikPss));
            result.add(String.valueOf(addDalvikPss));
            result.add(String.valueOf(nativePss));
            result.add(String.valueOf(addNativePss));
            result.add(String.valueOf(otherPss));
            result.add(String.valueOf(addOtherPss));
            result.add(String.valueOf(dalvikHeapMax));
            result.add(String.valueOf(dalvikHeapUsed));
            result.add(String.valueOf(dalvikHeapSize));
            result.add(String.valueOf(nativeHeapUsed));
            result.add(String.valueOf(nativeHeapSize));

            // The logs mirror the list but have no effect on the returned result.
            Log.i(TAG, "report meminfo scene:" + scene);
            Log.i(TAG, "report meminfo activity:" + activity);
            Log.i(TAG, "report meminfo activities:" + activities);
            Log.i(TAG, "report meminfo existTime:" + existTime);
            Log.i(TAG, "report meminfo costTime:" + costTime);

            Log.i(TAG, "report meminfo totalmem:" + totalMem);
            Log.i(TAG, "report meminfo availmem:" + availMem);
            Log.i(TAG, "report meminfo pss:" + pss);
            Log.i(TAG, "report meminfo addPss:" + addPss);
            Log.i(TAG, "report meminfo privatedirty:" + privateDirty);
            Log.i(TAG, "report meminfo addPrivatedirty:" + addPrivateDirty);

            Log.i(TAG, "report meminfo dalvikpss:" + dalvikPss);
            Log.i(TAG, "report meminfo addDalvikpss:" + addDalvikPss);
            Log.i(TAG, "report meminfo nativepss:" + nativePss);
            Log.i(TAG, "report meminfo addNativepss:" + addNativePss);
            Log.i(TAG, "report meminfo otherpss:" + otherPss);
            Log.i(TAG, "report meminfo addOtherpss:" + addOtherPss);
            Log.i(TAG, "report meminfo dalvikheapMax:" + dalvikHeapMax);
            Log.i(TAG, "report meminfo dalvikheapUsed:" + dalvikHeapUsed);
            Log.i(TAG, "report meminfo dalvikheapSize:" + dalvikHeapSize);
            Log.i(TAG, "report meminfo nativeheapUsed:" + nativeHeapUsed);
            Log.i(TAG, "report meminfo nativeheapSize:" + nativeHeapSize);

            return result;
        }

        int scene;//枚举
        String activity;//activity名字
        int activities = 0;//activity栈个数
        long existTime = 0;//系统运行时候
        long costTime = 0;//获取该Memory耗时

        long totalMem = 0;//机器本身总内存
        long availMem = 0;//机器本身可用内存

        long pss = 0;//总pss值
        long addPss = 0;//pss值

        long privateDirty = 0;//总private dirty值
        long addPrivateDirty = 0;//private dirty值

        //详细pss值
        long dalvikPss = 0;//dalvik
        long addDalvikPss = 0;

        long nativePss = 0;//native
        long addNativePss = 0;

        long otherPss = 0;//other（如共享内存）
        long addOtherPss = 0;

        //java虚拟机级别使用内存情况
        long dalvikHeapMax = 0;//堆内存的最大可用容量
        long dalvikHeapUsed = 0;//已用堆内存
        long dalvikHeapSize = 0;//虚拟机的当前堆内存

        //本地堆内存情况
        long nativeHeapUsed = 0;//本地堆内存已分配
        long nativeHeapSize = 0;//本地堆内存总大小
    }

    /**
     * 5 * 1024 gives 5120 KB; the low mark below works out to 3072 KB.
     */
    private static int HighWaterKB = 5 * 1024;
    private static int LowWaterKB = 3 * 1024;

    /**
     * Returns 0 when no value has been stored yet.
     */
    private long getMaxPss() {
        // getMaxPss and setMaxPss must use the same file name and key, or the stored peak reads
        // back as 0.
        SharedPreferences sp = application.getApplicationContext().getSharedPreferences("system_memory_config", Context.MODE_PRIVATE);
        return sp.getLong("max_pss_key", 0);
    }

    private void setMaxPss(long maxPss) {
        SharedPreferences sp = application.getApplicationContext().getSharedPreferences("system_memory_config", Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, so the value is on disk before this
        // returns.
        sp.edit().putLong("max_pss_key", maxPss).commit();
    }


    /**
     * Returns null when the activity service cannot be obtained; otherwise returns a new snapshot
     * tagged with the caller's scene.
     */
    private MyMeminfo getCurrentMeminfo(int scene) {
        MyMeminfo result = null;

        if (activityManager == null) {
            activityManager = (ActivityManager) application.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        }

        if (activityManager == null) {
            Log.w(TAG, "getCurrentMeminfo mActivityManager == null");
        } else {
            // Start of the timing window, so costTime also covers the one-time /proc/meminfo read.
            long beginTime = SystemClock.elapsedRealtime();
            result = new MyMeminfo();
            result.scene = scene;

            //总内存与可用内存
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            // totalMem comes from the static cache, not from memoryInfo; the cache is filled
            // from /proc/meminfo whenever it still reads 0.
            if (cachedTotalMemory == 0) {
                // A failed read returns 0 and leaves the cache at 0, so the file is read again on
                // the next call.
                cachedTotalMemory = getTotalMemory();
            }
            result.totalMem = cachedTotalMemory;
            // availMem is in bytes, and dividing by 1024 matches the KB unit of totalMem, e.g.
            // 2147483648 bytes becomes 2097152 KB.
            result.availMem = memoryInfo.availMem / 1024;

            //pss
            int[] pids = new int[1];
            // Only this process's pid is requested, so the returned array is expected to hold one
            // entry.
            pids[0] = Process.myPid();
            // Debug.MemoryInfo PSS and private dirty figures are already in KB, which is why the
            // loop does not divide them.
            android.os.Debug.MemoryInfo[] currProcessMemInfos = activityManager.getProcessMemoryInfo(pids);
            for (android.os.Debug.MemoryInfo info : currProcessMemInfos) {
                result.pss = info.getTotalPss();
                result.privateDirty = info.getTotalPrivateDirty();

                //详细pss
                result.dalvikPss = info.dalvikPss;//dalvik
                result.nativePss = info.nativePss;//native
                result.otherPss = info.otherPss;
            }

            //dalvik最大可用
            result.dalvikHeapMax = Runtime.getRuntime().maxMemory() / 1024;

            //dalvik当前已用
            result.dalvikHeapUsed = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024;

            //dalvik当前总量
            result.dalvikHeapSize = Runtime.getRuntime().totalMemory() / 1024;

            //native总分配
            result.nativeHeapUsed = Debug.getNativeHeapAllocatedSize() / 1024;

            //native堆总大小
            result.nativeHeapSize = Debug.getNativeHeapSize() / 1024;

            // elapsedRealtime is monotonic, so wall-clock changes during the queries cannot make
            // the cost negative or inflated.
            long costTime = SystemClock.elapsedRealtime() - beginTime;
            result.costTime = costTime;

            // These logs are the only output here; the snapshot itself reaches the caller through
            // the return value.
            Log.i(TAG, "meminfo newinfo scene:" + result.scene);
            Log.i(TAG, "meminfo newinfo activity:" + result.activity);
            Log.i(TAG, "meminfo newinfo activities:" + result.activities);
            Log.i(TAG, "meminfo newinfo existTime:" + result.existTime);
            Log.i(TAG, "meminfo newinfo costTime:" + result.costTime);
            Log.i(TAG, "meminfo newinfo pss:" + result.pss);
        }

        return result;
    }

    /**
     * Device total in KB, shared by all instances, where 0 means not yet read successfully.
     */
    private static long cachedTotalMemory = 0L;

    /**
     * Relies on the first line of /proc/meminfo being the MemTotal entry in kB. For example,
     * "MemTotal: 3809036 kB" splits on whitespace into three tokens, and the second, 3809036, is
     * returned. Any exception, such as an unreadable file, a short line or a non-numeric token, is
     * logged and yields 0.
     */
    private long getTotalMemory() {
        long totalMemorySize = 0;
        try{
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fileReader, 8192);

            //设备总内存
            String memInfo = reader.readLine();
            String[] splits = memInfo.split("\\s+");

            for(String s: splits){
                Log.i(TAG, "/proc/meminfo:" + s);
            }

            // Parsed as an int before widening to long, so the figure must fit the int range.
            totalMemorySize = Integer.valueOf(splits[1]).intValue();
            reader.close();
        }catch (Exception e){
            Log.w(TAG, "getTotalMemory Error " + e.toString());
        }
        return totalMemorySize;
    }

}
