package com.rentadex.lorbelia.utils;

/**
 * The older generation's name of FileUtils.
 */
public class FileUtil extends FileUtils {

    public static String getAPKDir() {
        return getApkDir();
    }
}
