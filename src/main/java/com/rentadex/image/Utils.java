/*
 * Static helpers for the image loader: the byte size of a bitmap, whether external storage is
 * removable, the cache directory, a CRC-64 of a string, and running an AsyncTask on the
 * thread-pool or the serial executor. The API level decides each branch, and older builds fall
 * back to plain execute or to fixed paths and formulas. The CRC table is filled on the first crc64
 * call and kept for later calls.
 */
package com.rentadex.image;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Helpers for bitmap sizes, cache directories, CRC64 hashes of strings and
 * AsyncTask execution.
 */
public class Utils {
    /**
     * Becomes true only after crcTable is filled; volatile makes the write visible to other
     * threads.
     */
    private static volatile boolean initialized = false;

    private static long[] crcTable = new long[256];

    private Utils() {
    }

    @SuppressLint("NewApi")
	public static int sizeInBytes(Bitmap bitmap) {
    	if (bitmap == null) {
    		return 0;
    	}
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        } else {
            // Before the byte-count API, the size is the row stride times the height.
            return bitmap.getRowBytes()*bitmap.getHeight();
        }
    }
    
    /**
	 * Whether the external storage is removable; assumed true before Gingerbread.
	 */
	@SuppressLint("NewApi")
	public static boolean isExternalStorageRemovable() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			return Environment.isExternalStorageRemovable();
		}
		return true;
	}

	/**
	 * Returns the image cache directory on external storage.
	 * @param context
	 * @return
	 */
	@SuppressLint("NewApi")
    public static File getDiskCacheDir(Context context) {
        File dir;
        if (Utils.isFroyoOrLater()) {
            dir = context.getExternalCacheDir();
        }
        else {
            String path = "/Android/data/" + context.getPackageName() + "/imagecache/";
            dir = new File(Environment.getExternalStorageDirectory().getPath() + path);
        }
        return dir;
	}
	
	/**
	 * Whether the device runs Android 2.2 (Froyo) or later.
	 * @return
	 */
	public static boolean isFroyoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }
    
    /**
     * Returns 0 for null or empty input. Otherwise crc starts at -1, and each char's low 8 bits,
     * XORed with the low byte of crc, index the table; the high byte of a char is masked off.
     * There is no final XOR, and since >> is a signed shift, the sign bit is copied into the top.
     */
    public static final long crc64(String str) {
        long crc = 0;
        if (str != null && str.length()!=0) {
            crc = -1;
            if (!initialized) {
                long part;
                // Each table entry is the index shifted right eight times, XORed with the constant
                // whenever the bit shifted out is set.
                for (int i = 0; i < 256; i++) {
                    part = i;
                    for (int j = 0; j < 8; j++) {
                        int value = ((int)part & 1);
                        if (value != 0)
                            part = (part >> 1) ^ 0x95AC9329AC4BC9B5L;
                        else
                            part = part >> 1;
                    }
                    crcTable[i] = part;
                }
                initialized = true;
            }
            for (int i = 0, n = str.length(); i<n; i++) {
                int value = (int)crc;
                char c = str.charAt(i);
                value = value ^ c;
                value = value & 0xFF;
                long l = crcTable[value];
                crc = crc >> 8 ^ l;
            }
        }
        return crc;
    }

    public static final String crc64Hex(String str) {
        // Long.toString prints a signed value, so a negative CRC gets a leading minus sign; null
        // or empty input gives "0".
        return Long.toString(crc64(str), 16);
    }

    @TargetApi(11)
    public static <Params, Progress, Result> void executeParallel(AsyncTask<Params, Progress, Result> task,
            Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // THREAD_POOL_EXECUTOR runs tasks at the same time; before Honeycomb, execute() uses
            // the platform's default executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

    @TargetApi(11)
    public static <Params, Progress, Result> void executeSerially(AsyncTask<Params, Progress, Result> task,
    		Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // SERIAL_EXECUTOR runs tasks one at a time, in order of submission.
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

}
