package com.rentadex.lorbelia.utils;

/**
 * Another name of DeviceUtils' version checks.
 */
public class VersionUtils extends DeviceUtils {

    public static boolean isHoneycomb() {
        return isHoneycombOrLater();
    }
}
