/*
 * Manages a native helper binary shipped as libconnect.so: locating it, launching it as its own
 * process, and finding running processes by name. A version stamp in a private file holds the app
 * versionCode last written by updateConnectVersion, so isConnectUpdateNeeded and
 * updateConnectVersion form a check-then-record pair around a caller's update step. Process
 * lookups either parse the output of the ps command or ask ActivityManager.
 */
package com.rentadex.lorbelia.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.rentadex.lorbelia.app.BaseApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public class ConnectUtils {

    public static Process startConnect(Context context) {
        try {
            String path = getConnectLibPath(context);
            // getConnectLibPath returns null when the file is absent; that case is logged and
            // returned as a null Process, and any exec failure is also turned into null, so
            // callers must check the result.
            if (path != null) {
                LogUtils.info("ConnectUtil", "start connect path = " + path);
                // Runs the library file itself as an executable with no arguments; nothing here
                // closes or destroys the returned Process, so it is left to the caller.
                return Runtime.getRuntime().exec(path);
            }

            LogUtils.warn("ConnectUtil", "connect file may not exists !!!");
            return null;
        } catch (Throwable t) {
            LogUtils.error("ConnectUtil", "connect", t);
            return null;
        }
    }

    public static boolean isConnectUpdateNeeded(Context context) {
        int lastVersion = ConnectVersion.readVersion(context);
        int currentVersion = ConnectVersion.getVersionCode(context);
        // A stored 0 means the stamp file is missing or unreadable; any mismatch with the
        // installed versionCode, such as after an app upgrade, also reports that an update is
        // needed.
        return lastVersion == 0 || lastVersion != currentVersion;
    }

    public static void updateConnectVersion(Context context) {
        int version = ConnectVersion.getVersionCode(context);
        ConnectVersion.writeVersion(context, version);
    }

    /**
     * @param name 进程名
     */
    public static List<Integer> findPidsByName(String name) {
        List<Integer> pids = new ArrayList<Integer>();
        // An empty or null name skips the ps call and returns an empty list; the returned list is
        // never null.
        if (!TextUtils.isEmpty(name)) {

            java.lang.Process process = null;
            InputStream in = null;
            BufferedReader reader = null;
            ByteArrayOutputStream out = null;
            try {
                ProcessBuilder builder = new ProcessBuilder("ps");
                // Only stdout is read; stderr stays separate and is closed in the finally block.
                builder.redirectErrorStream(false);
                process = builder.start();
                out = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];
                int length = -1;
                in = process.getInputStream();

                // The whole output is buffered before any line is parsed, reading until ps closes
                // its stdout.
                while ((length = in.read(bytes)) != -1) {
                    out.write(bytes, 0, length);
                }
                String result = out.toString();
                reader = new BufferedReader(new StringReader(result));
                String line = null;
                int pid = -1;
                while ((line = reader.readLine()) != null) {
                    pid = parsePidFromPsLine(line, name);
                    if (pid > 0) {
                        pids.add(pid);
                    }
                }

            } catch (Exception e) {

            } finally {
                // A failure keeps whatever pids were collected before it; the streams are closed
                // and the ps process destroyed whether or not parsing finished.
                IoUtils.closeQuietly(reader);
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(out);
                if (process != null) {
                    IoUtils.closeQuietly(process.getErrorStream());
                    IoUtils.closeQuietly(process.getOutputStream());
                    process.destroy();
                }
            }
        }
        return pids;
    }

    /**
     * parse pid from ps command return line
     */
    private static int parsePidFromPsLine(String output, String name) {
        int pid = 0;
        if (!TextUtils.isEmpty(output)) {
            String outputValue = output;
            // Every whitespace run becomes one comma, so the line splits into ps columns: index 1
            // is taken as the PID and index 8 as the command. For the line u0_a5 1234 99 5000 800
            // c0 b0 S /x/libconnect.so and the name libconnect.so, the result is 1234. A line
            // starting with whitespace gets an empty first field, which shifts every column by
            // one.
            Pattern pattern = Pattern.compile("\\s+");
            Matcher matcher = pattern.matcher(outputValue);
            if (matcher.find()) {
                outputValue = matcher.replaceAll(",");
            }
            String[] values = outputValue.split(",");
            if (values != null && values.length != 0) {
                if (values.length > 8) {
                    String command = values[8];
                    // Matching is a suffix test, so the name also matches any command that ends
                    // with it; lines with fewer than nine columns or a non-numeric PID field leave
                    // 0, which the caller drops.
                    if (!TextUtils.isEmpty(command) && command.endsWith(name)) {
                        try {
                            pid = Integer.parseInt(values[1]);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return pid;
    }


    public static String getConnectLibPath(Context context) {
        String libPath = null;
        // nativeLibraryDir is read by reflection only on API 9 and above; any reflection failure
        // falls through to the dataDir + /lib fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            try {
                Field field = ApplicationInfo.class.getField("nativeLibraryDir");
                if (field != null) {
                    libPath = (String) field.get(appInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                libPath = null;
            }
        }
        // 取不到nativeLibraryDir时回退到默认的lib目录
        if (libPath == null) {
            libPath = context.getApplicationInfo().dataDir + "/lib";
        }
        String libName = "libconnect.so";
        libPath += File.separator + libName;
        // The full path, such as the native library folder plus /libconnect.so, is returned only
        // when that file exists; otherwise null, which startConnect treats as missing.
        if (new File(libPath).exists()) {
            return libPath;
        }

        return null;
    }

    public static boolean isProcessRunning(String processName) {
        boolean isRunning = false;
        try {
            ActivityManager activityManager = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (RunningAppProcessInfo appProcess : appProcesses) {
                // This is an exact, case-sensitive name comparison. A null list from
                // getRunningAppProcesses, or a null processName when the list is non-empty, throws
                // NullPointerException, which is reported as not running.
                if (processName.equals(appProcess.processName)) {
                    isRunning = true;
                    break;
                }
            }
        } catch (NullPointerException e) {
        }
        return isRunning;

    }

    /**
     * Keeps the versionCode as a decimal string in the app-private file connect.ver; reads and
     * writes synchronize on this class, so they don't interleave within one process.
     */
    static class ConnectVersion {

        private final static String VERSION_FILE = "connect.ver";

        private synchronized static void writeVersion(Context context, int version) {
            FileOutputStream fos = null;
            try {
                fos = context.openFileOutput(VERSION_FILE, Context.MODE_PRIVATE);
                if (fos == null) {
                    return;
                }
                // Uses the platform default charset; digits encode the same way under it as under
                // the UTF-8 used when reading back.
                byte[] bys = String.valueOf(version).getBytes();
                if (bys.length > 0) {
                    fos.write(bys);
                    fos.flush();
                }
            } catch (Exception e) {
            } finally {
                IoUtils.closeQuietly(fos);
            }

        }

        private synchronized static int readVersion(Context context) {
            int version = 0;
            FileInputStream fis = null;
            try {
                fis = context.openFileInput(VERSION_FILE);
                if (fis == null) {
                    return 0;
                }
                // available() sizes the buffer for this small local file; a missing file, an empty
                // file or unparsable text all yield 0.
                int avaliable = fis.available();
                if (avaliable > 0) {
                    byte[] bys = new byte[avaliable];
                    fis.read(bys);
                    String versionStr = EncodingUtils.getString(bys, "UTF-8");
                    version = Integer.parseInt(versionStr);
                }
            } catch (Exception e) {
                return 0;
            } finally {
                IoUtils.closeQuietly(fis);
            }
            return version;
        }

        private static int getVersionCode(Context context) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                // 0 on lookup failure; with a non-zero stamp stored, this makes
                // isConnectUpdateNeeded report true.
                return info.versionCode;
            } catch (Exception e) {
                return 0;
            }

        }
    }
}
