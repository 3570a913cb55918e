/*
 * Hands the bitmap and the target view straight to the inherited blurToView and returns what it
 * returns.
 */
package com.rentadex.lorbelia.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Another name of UIUtil's blur.
 */
public class BlurUtils extends UIUtil {

    public static Bitmap blur(Bitmap bitmap, ImageView imageView) {
        return blurToView(bitmap, imageView);
    }
}
