/*
 * Extends ImageLoader with a single per-drawable listener, called before the loader's own load
 * notifications. Drawables come from a URL string through getDrawable or fromUrl, which build a
 * state for the URL and requested size, or from an existing URLState with no loading or failed
 * drawable.
 */
package com.rentadex.image;

import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.net.URL;

/**
 * ImageLoader under its other name, with a listener that hears of this drawable's load.
 */
public class URLDrawable extends ImageLoader {

    public interface URLDrawableListener {
        void onLoadSuccess(URLDrawable drawable);

        void onLoadFailed(URLDrawable drawable, Throwable error);
    }

    private URLDrawableListener urlDrawableListener;

    URLDrawable(URLState state, Resources res) {
        super(state.url, state, res, null, null);
    }

    private URLDrawable(URL url, URLState state, Resources res, Drawable loadingDrawable, Drawable failedDrawable) {
        super(url, state, res, loadingDrawable, failedDrawable);
    }

    public static URLDrawable getDrawable(String url, int reqWidth, int reqHeight, Drawable loadingDrawable,
            Drawable failedDrawable) {
        URL u = toURL(url);
        return new URLDrawable(u, obtainState(u, reqWidth, reqHeight), resources, loadingDrawable, failedDrawable);
    }

    public static URLDrawable fromUrl(String url, int reqWidth, int reqHeight, Drawable loadingDrawable,
            Drawable failedDrawable) {
        return getDrawable(url, reqWidth, reqHeight, loadingDrawable, failedDrawable);
    }

    public Drawable getCurrDrawable() {
        return getDecoder();
    }

    public boolean isAnim() {
        // True only when the drawable from getCurrDrawable implements Animatable; a null one gives
        // false.
        return getCurrDrawable() instanceof Animatable;
    }

    public void setURLDrawableListener(URLDrawableListener listener) {
        // One listener at a time: a new one replaces the old, and null stops the calls.
        urlDrawableListener = listener;
    }

    @Override
    void notifyLoadSucceeded() {
        // The listener is told before the loader's own notification runs; with no listener set,
        // only the superclass is notified.
        if (urlDrawableListener != null) {
            urlDrawableListener.onLoadSuccess(this);
        }
        super.notifyLoadSucceeded();
    }

    @Override
    void notifyLoadFailed(Throwable e) {
        if (urlDrawableListener != null) {
            urlDrawableListener.onLoadFailed(this, e);
        }
        super.notifyLoadFailed(e);
    }
}
