package com.rentadex.lorbelia.image;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * The app's stock drawables for pictures that load, and the directory the loaded files are kept in.
 */
public class DefaultImageConfig {

    /** Shows nothing. */
    public static final Drawable EMPTY_DRAWABLE = new ColorDrawable(0x00000000);
    /** Stands for a picture that can't be shown. */
    public static final Drawable DEFAULT_DRAWABLE = new ColorDrawable(0xFFBDBDBD);

    public static Drawable defaultDrawable = DEFAULT_DRAWABLE;
    /** Shown while a picture loads. */
    public static Drawable loadingDrawable = new ColorDrawable(0xFFEEEEEE);
    /** Shown in a picture's place in lists and grids. */
    public static Drawable placeholder = new ColorDrawable(0xFFC8C8C8);

    /** Set by InitUrlDrawableStep: the directory of ImageDiskCache. */
    public static File cacheDir;
}
