package com.rentadex.lorbelia.utils;

import android.app.Activity;

/**
 * Another name of JumpUtil's photo crop screen.
 */
public class PhotoLauncher extends JumpUtil {

    public static void startEdit(Activity activity, int maskType, String from, String path) {
        openPhotoCrop(activity, maskType, from, path);
    }
}
