package com.rentadex.image;

import android.view.View;

/**
 * Hears of the loads of the pictures a URLImageView shows.
 */
public interface URLDrawableDownListener {

    void onLoadSucceeded(View view, ImageLoader drawable);

    void onLoadFailed(View view, ImageLoader drawable, Throwable cause);

    /**
     * @param percentage 0 to 100
     */
    void onLoadProgressed(View view, ImageLoader drawable, int percentage);

    /**
     * Hears nothing; subclasses pick what they need.
     */
    class URLDrawableListener implements URLDrawableDownListener {
        @Override
        public void onLoadSucceeded(View view, ImageLoader drawable) {
        }

        @Override
        public void onLoadFailed(View view, ImageLoader drawable, Throwable cause) {
        }

        @Override
        public void onLoadProgressed(View view, ImageLoader drawable, int percentage) {
        }
    }
}
