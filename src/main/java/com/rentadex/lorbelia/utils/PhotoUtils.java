package com.rentadex.lorbelia.utils;

import android.app.Activity;

/**
 * Another name of JumpUtil's photo crop screen, for a photo the camera took.
 */
public class PhotoUtils extends JumpUtil {

    public static void handleCameraPhoto(Activity activity, int maskType, String from, String path) {
        openPhotoCrop(activity, maskType, from, path);
    }
}
