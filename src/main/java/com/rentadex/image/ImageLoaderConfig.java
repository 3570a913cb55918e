package com.rentadex.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The app's choices for ImageLoader: a fetcher per URL scheme and the drawables shown while a
 * picture loads and when it fails.
 */
public abstract class ImageLoaderConfig {

    protected final Application application;

    /** Logs every failed load. */
    protected boolean loggingEnabled = true;
    protected boolean statisticsEnabled = true;

    Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public ImageLoaderConfig(Application application) {
        this.application = application;
    }

    /**
     * The fetcher for a URL scheme, or null when the scheme isn't supported.
     */
    public abstract ImageFetcher getFetcher(String scheme);

    protected abstract Drawable getFailedDrawable();

    protected abstract Drawable getLoadingDrawable();
}
