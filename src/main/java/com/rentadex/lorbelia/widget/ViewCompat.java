package com.rentadex.lorbelia.widget;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.rentadex.lorbelia.utils.DeviceUtils;

public class ViewCompat {
    /**
     * Causes the <code>Runnable</code> to be run on the next animation frame
     * of the view. Falls back to postDelayed() with 16 ms if not available.
     */
    public static void postRunnable(View view, Runnable runnable) {
        if (DeviceUtils.isJellyBeanOrLater()) {
            ViewCompatJellyBean.postRunnableOnAnimation(view, runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }

    /**
     * API 16 and later use setBackground; older versions use setBackgroundDrawable.
     */
    public static void setBackgroundCompat(View view, Drawable background) {
        if (DeviceUtils.isJellyBeanOrLater()) {
            ViewCompatJellyBean.setViewBackground(view, background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * The API 16 calls are kept in this nested class, which is reached only after the version
     * check.
     */
    @TargetApi(16)
    static class ViewCompatJellyBean {
        public static void postRunnableOnAnimation(View view, Runnable runnable) {
            view.postOnAnimation(runnable);
        }

        public static void setViewBackground(View view, Drawable background) {
            view.setBackground(background);
        }
    }
}
