package com.rentadex.lorbelia.utils;

import android.os.Build;

/**
 * Another name of DeviceInfo (screenWidth), with Android version checks.
 */
public class DeviceUtils extends DeviceInfo {

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * At least four cores and a heap of at least 128 MB.
     */
    public static boolean isHighEndDevice() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.availableProcessors() >= 4 && runtime.maxMemory() >= 128L * 1024 * 1024;
    }
}
