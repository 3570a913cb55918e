/*
 * Runs the image zoom transition used when the gallery shows and hides. onShow and onHide take the
 * current item, fit its drawable into the gallery with RectUtils.fitRect, and start the
 * AnimationView from the item's on-screen bounds; the inherited running and enabled flags record
 * whether a transition is under way and whether anything is drawn. AnimationView events return
 * through the four lifecycle methods, which pass them to the registered listeners and empty the
 * list once a transition ends.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.rentadex.image.ImageDecoder;
import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.DeviceUtils;
import com.rentadex.lorbelia.widget.Gallery;

/**
 * A common class controls the show/hide transition of gallery.
 */
public class SceneTransition extends AnimationListenerBase {
    View galleryView;

    AnimationView animationView;

    View backgroundView;

    View rootView;

    Activity activity;

    ItemSource source;

    int densityDpi;

    public SceneTransition(Activity activity, ItemSource source) {
        this.activity = activity;
        this.source = source;
        densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
    }

    public void initViews() {
        galleryView = (Gallery) activity.findViewById(R.id.gallery);
        animationView = (AnimationView) activity.findViewById(1000);
        rootView = activity.findViewById(R.id.root);
        backgroundView = activity.findViewById(R.id.background);
    }

    @Override
    public boolean onShow() {
        // A call during a running transition starts nothing and reports true.
        if (isRunning())
            return true;

        // Views are looked up on first use, after the gallery layout is attached.
        if (galleryView == null)
            initViews();

        final Rect srcRect = new Rect();
        final Rect dstRect = new Rect();
        final Rect destRect = new Rect();

        GalleryItem item = source.getCurrentItem();
        Rect cropRect = item.getClipRect();
        // Fills destRect with the drawable's intrinsic size, srcRect with the item's bounds and
        // dstRect with its fitted place in the gallery.
        Drawable drawable = prepareDrawable(null, destRect, srcRect, dstRect, item, true);
        running = true;

        // running is already set at this point and is cleared only by onShowEnd or onHideEnd.
        enabled = drawable != null;
        if (!enabled) {
            animationView.setVisibility(View.INVISIBLE);
        } else {
            animationView.setVisibility(View.VISIBLE);
            animationView.setAnimationListener(this);
            // Without a clip rect the drawable moves from its bounds to the fitted rect; with one,
            // startZoomIn also gets the clip and the intrinsic-size rect.
            if (cropRect == null) {
                animationView.startSingleAnimation(drawable, srcRect, dstRect, item
                        .getFitMode(), durationMs);
            } else {
                animationView.startZoomIn(drawable, cropRect, destRect, srcRect, dstRect,
                        durationMs);
            }
        }

        return enabled;
    }

    @Override
    public boolean onHide() {
        if (isRunning())
            return true;

        if (galleryView == null)
            initViews();
        final Rect srcRect = new Rect();
        final Rect dstRect = new Rect();
        final Rect destRect = new Rect();
        GalleryItem item = source.getCurrentItem();
        Rect cropRect = item.getClipRect();
        Drawable drawable = prepareDrawable(cropRect, destRect, srcRect, dstRect, item, false);

        running = true;
        enabled = drawable != null;
        if (!enabled) {
            animationView.setVisibility(View.INVISIBLE);
        } else {
            animationView.setVisibility(View.VISIBLE);
            animationView.setAnimationListener(this);

            // The plain hide path also passes the item's fit mode, progress and rotation to the
            // animation.
            if (cropRect == null) {
                animationView.startDualAnimation(drawable, srcRect, dstRect, item.getFitMode(),
                        item.getProgress(), item.getRotation(), durationMs);
            } else {
                animationView.startZoomOut(drawable, cropRect, destRect, srcRect, dstRect,
                        durationMs);
            }
        }
        return enabled;
    }

    /**
     * Returns null, meaning no transition, when the item, its bounds or its drawable is missing or
     * the item refuses this direction. Otherwise it fills orig with the intrinsic size, dst with
     * the item's bounds and result with the drawable fitted into the gallery view.
     */
    private Drawable prepareDrawable(Rect src, Rect orig, Rect dst, Rect result,
            GalleryItem item, boolean show) {
        if (item == null)
            return null;

        Drawable drawable = item.getAnimationDrawable();

        Rect rect = item.getBounds();
        if (rect == null || drawable == null || !item.canShow(show)) {
            return null;
        }

        int dstWidth = galleryView.getWidth();
        int dstHeight = galleryView.getHeight();

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        orig.set(0, 0, width, height);
        dst.set(rect);

        Rect dumpRect = null;
        // Such drawables are not enlarged beyond their own size on these devices
        if (!DeviceUtils.isHighEndDevice() && drawable instanceof ImageLoader
                && ((ImageLoader) drawable).getDecoder() instanceof ImageDecoder) {
            dumpRect = RectUtils.fitRect(width, height, dstWidth, dstHeight, false);
        }
        if (dumpRect == null)
            dumpRect = RectUtils.fitRect(width, height, dstWidth, dstHeight);

        result.set(dumpRect);

        return drawable;
    }

    @Override
    public void onShowStart() {
        for (SceneLifecycleListener listener : listeners) {
            listener.onShowStart();
        }
    }

    @Override
    public void onShowEnd() {
        // Ending clears running, hides the animation view, notifies listeners and then empties the
        // list, so each listener hears one show only and must be added again for the next
        // transition.
        running = false;
        animationView.setVisibility(View.INVISIBLE);
        for (SceneLifecycleListener listener : listeners) {
            listener.onShowEnd();
        }
        listeners.clear();
    }

    @Override
    public void onHideStart() {
        for (SceneLifecycleListener listener : listeners) {
            listener.onHideStart();
        }
    }

    @Override
    public void onHideEnd() {
        // As with onShowEnd, listeners are dropped after hearing one hide end.
        running = false;
        animationView.setVisibility(View.INVISIBLE);
        for (SceneLifecycleListener listener : listeners) {
            listener.onHideEnd();
        }
        listeners.clear();
    }
}
