package com.rentadex.lorbelia.utils;

/**
 * Another name of FileUtils; prepareFile makes the file a camera app writes into.
 */
public class PhotoFileHelper extends FileUtils {

    public static boolean prepareFile(String path) {
        return createFile(path);
    }
}
