package com.rentadex.lorbelia.utils;

import android.app.Activity;

/**
 * Another name of JumpUtil's photo screens: the album (single photo, then edit) and the camera.
 */
public class PhotoPicker extends JumpUtil {

    public static void pickFromAlbum(Activity activity, String from, int maskType) {
        openPhotoEdit(activity, from, maskType);
    }

    public static void takePhoto(Activity activity, int requestCode, String targetPath) {
        openCamera(activity, requestCode, targetPath);
    }
}
