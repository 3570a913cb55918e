/*
 * Maps AppConfig and DeviceInfo lookups onto the names older callers use. Each IMEI or IMSI getter
 * fetches an array from DeviceInfo and reads one slot, index 0 for the first and index 1 for the
 * second. When hasValueAt says that slot is empty, it returns null.
 */
package com.rentadex.lorbelia.utils;

/**
 * The older generation's name of AppConfig, with the terminal values of its request head.
 */
public class Global extends AppConfig {

    public static boolean isDev() {
        return isDebug();
    }

    public static String getCommonUrl() {
        return getCommonApiUrl();
    }

    public static String getUpdateUrl() {
        return getVersionJsonUrl();
    }

    public static String getOrderCgi() {
        return getOrderUrl();
    }

    public static String getYUA() {
        return getSystemInfo();
    }

    public static String getAndroidid() {
        return DeviceInfo.getAndroidId();
    }

    public static String getImei() {
        // The ids are fetched again on every call, and nothing is cached between getters.
        String[] ids = DeviceInfo.getDeviceIds();
        return DeviceInfo.hasValueAt(ids, 0) ? ids[0] : null;
    }

    public static String getImei2() {
        String[] ids = DeviceInfo.getDeviceIds();
        return DeviceInfo.hasValueAt(ids, 1) ? ids[1] : null;
    }

    public static String getImsi() {
        // Subscriber ids use the same slot rule as the device ids above.
        String[] ids = DeviceInfo.getSubscriberIds();
        return DeviceInfo.hasValueAt(ids, 0) ? ids[0] : null;
    }

    public static String getImsi2() {
        String[] ids = DeviceInfo.getSubscriberIds();
        return DeviceInfo.hasValueAt(ids, 1) ? ids[1] : null;
    }

    public static String getMac() {
        return DeviceInfo.getMacAddress();
    }
}
