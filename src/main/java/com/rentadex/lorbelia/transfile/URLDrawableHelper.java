package com.rentadex.lorbelia.transfile;

import android.graphics.drawable.Drawable;

import com.rentadex.lorbelia.image.DefaultImageConfig;

/**
 * DefaultImageConfig's drawables under the names some callers use.
 */
public class URLDrawableHelper extends DefaultImageConfig {

    public static final Drawable LOADING_DRAWABLE = loadingDrawable;
}
