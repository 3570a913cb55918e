package com.rentadex.lorbelia.utils;

/**
 * The older generation's name of CommonUtils.
 */
public class CommonUtil extends CommonUtils {

    public static int getUniqueId() {
        return nextId();
    }

    public static boolean isRefreshExpired(String key) {
        return isTimedOut(key);
    }
}
