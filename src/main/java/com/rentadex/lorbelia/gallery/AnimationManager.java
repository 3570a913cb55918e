/*
 * Drives the rectangle transition between a thumbnail and the full gallery image of the selected
 * item. The start methods look up views on first use, get the rectangles from prepareDrawable, and
 * either hand the drawable to the animation view or report that no rectangle animation is
 * possible. The animation view calls back into this manager, which forwards each event to its
 * listeners. On an end event it clears the animating flag, hides the animation view and empties
 * the listener list, so listeners must register again for each animation.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.rentadex.image.GifDrawable;
import com.rentadex.image.URLDrawable;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.VersionUtils;
import com.rentadex.lorbelia.widget.Gallery;

public class AnimationManager extends AbstractAnimationManager {
    View galleryView;
    AnimationView animationView;
    View rootView;
    View backgroundView;
    Activity activity;
    AbstractImageListModel listModel;
    int densityDpi;

    public AnimationManager(Activity activity, AbstractImageListModel listModel) {
        this.activity = activity;
        this.listModel = listModel;
        densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Runs lazily while galleryView is null; the views must already be in the activity's layout.
     */
    public void findViews() {
        galleryView = (Gallery) activity.findViewById(R.id.gallery);
        animationView = (AnimationView) activity.findViewById(1000);
        rootView = activity.findViewById(R.id.root);
        backgroundView = activity.findViewById(R.id.background);
    }

    @Override
    public boolean startOpenAnimation() {
        boolean success = true;
        // A call made while animating starts nothing and returns true.
        if (!isAnimating()) {
            if (galleryView == null) {
                findViews();
            }
            Rect srcRect = null;
            Rect startSrcRect = null;
            Rect destRect = null;

            Rect animationRect = new Rect();
            destRect = new Rect();
            // The selected item must be non-null, since getStartSrcRect is called on it directly.
            GalleryImage image = listModel.getSelectedItem();
            startSrcRect = image.getStartSrcRect();
            srcRect = new Rect();
            Drawable drawable = prepareDrawable(srcRect, animationRect, destRect, image, true);
            // animating is set even when no rectangle animation starts; the scene's own fade then
            // clears it through onOpenEnd.
            animating = true;
            // The result picks the scene's branch: true means the animation view runs and reports
            // the events, false means the scene's fade must do so.
            success = rectAnimation = drawable != null;
            if (!rectAnimation) {
                animationView.setVisibility(View.INVISIBLE);
            } else {
                animationView.setVisibility(View.VISIBLE);
                animationView.setAnimationListener(this);
                // Without a start source rect, the image grows from the thumbnail rect using its
                // cut value; with one, the source crop also animates from startSrcRect to the
                // whole drawable.
                if (startSrcRect == null) {
                    animationView.animateOpen(drawable, animationRect, destRect, image.getCutValue(), animationDuring);
                } else {
                    animationView.animateOpenFromSrc(drawable, startSrcRect, srcRect, animationRect, destRect,
                            animationDuring);
                }
            }
        }
        return success;
    }

    @Override
    public boolean startCloseAnimation() {
        boolean success = false;
        // While an animation runs, a close is reported as handled and nothing new starts.
        if (isAnimating()) {
            success = true;
        } else {
            if (galleryView == null) {
                findViews();
            }
            Rect srcRect = null;
            Rect startSrcRect = null;
            Rect destRect = null;
            Rect animationRect = new Rect();
            destRect = new Rect();
            GalleryImage image = listModel.getSelectedItem();
            startSrcRect = image.getStartSrcRect();
            srcRect = new Rect();
            Drawable drawable = prepareDrawable(srcRect, animationRect, destRect, image, false);
            animating = true;
            rectAnimation = drawable != null;
            if (!rectAnimation) {
                animationView.setVisibility(View.INVISIBLE);
            } else {
                animationView.setVisibility(View.VISIBLE);
                animationView.setAnimationListener(this);
                // Closing also passes the image's start coordinates to the animation view.
                if (startSrcRect == null) {
                    animationView.animateClose(drawable, animationRect, destRect, image.getCutValue(),
                            image.getStartX(), image.getStartY(), animationDuring);
                } else {
                    animationView.animateCloseToSrc(drawable, startSrcRect, srcRect, animationRect, destRect,
                            animationDuring);
                }
            }
            success = rectAnimation;
        }
        return success;
    }

    /**
     * Fills the three output rects and returns the drawable, or null when the image has no
     * drawable, no thumbnail rect, or cannot animate in this direction. destSrcRect becomes the
     * whole drawable, animationRect the thumbnail rect, and destRect the place where the image
     * sits in the gallery's size.
     */
    private Drawable prepareDrawable(Rect destSrcRect, Rect animationRect, Rect destRect, GalleryImage image, boolean open) {
        Drawable d = null;
        if (image != null) {
            d = image.getAnimationDrawable();
            boolean rect = d != null;
            final Rect startRect = image.getThumbRect();
            rect = rect && startRect != null;
            rect = rect && image.canAnimate(open);
            if (rect) {
                int containterW = galleryView.getWidth();
                int containterH = galleryView.getHeight();
                int srcW = d.getIntrinsicWidth();
                int srcH = d.getIntrinsicHeight();
                destSrcRect.set(0, 0, srcW, srcH);
                animationRect.set(startRect);
                Rect destRect2 = null;
                // Before Honeycomb, a URL drawable currently holding a GIF uses the non-expanding
                // rect, so it is never enlarged above its own size; all other drawables may be
                // enlarged.
                if (!VersionUtils.isHoneycomb() && (d instanceof URLDrawable) &&
                        (((URLDrawable) d).getCurrDrawable() instanceof GifDrawable)) {
                    destRect2 = AnimationUtils.computeScaledRect(srcW, srcH, containterW, containterH, false);
                }
                destRect.set(destRect2 == null ? AnimationUtils.computeFitRect(srcW, srcH, containterW, containterH)
                        : destRect2);
            } else {
                d = null;
            }
        }
        return d;
    }

    @Override
    public void onOpenStart() {
        // Listeners are iterated directly, so a callback must not add or remove listeners during
        // the loop.
        for (AnimationLister lister : listeners) {
            lister.onOpenStart();
        }
    }

    @Override
    public void onOpenEnd() {
        animating = false;
        animationView.setVisibility(View.INVISIBLE);
        for (AnimationLister lister : listeners) {
            lister.onOpenEnd();
        }
        listeners.clear();
    }

    @Override
    public void onCloseStart() {
        for (AnimationLister lister : listeners) {
            lister.onCloseStart();
        }
    }

    @Override
    public void onCloseEnd() {
        animating = false;
        animationView.setVisibility(View.INVISIBLE);
        for (AnimationLister lister : listeners) {
            lister.onCloseEnd();
        }
        listeners.clear();
    }
}
