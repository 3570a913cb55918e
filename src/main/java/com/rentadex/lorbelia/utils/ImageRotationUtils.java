package com.rentadex.lorbelia.utils;

/**
 * Another name of BitmapUtils' EXIF rotation.
 */
public class ImageRotationUtils extends BitmapUtils {

    public static int getRotationDegrees(String path) {
        return getExifRotation(path);
    }
}
