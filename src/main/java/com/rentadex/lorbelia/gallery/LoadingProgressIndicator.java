/*
 * Shows a circular percent drawable over the gallery. attach must run first because it finds the
 * view and builds the drawable; show, hide, setProgress and reset then combine two flags: shown
 * controls visibility, and hasProgress records that progress has arrived. The view only becomes
 * visible when both are true, and reset clears progress without changing shown.
 */
package com.rentadex.lorbelia.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.PercentLoadingDrawable;

/**
 * 进度条
 */
public class LoadingProgressIndicator implements GalleryController {

    boolean shown = false;

    boolean hasProgress = false;

    int progress = 0;

    ImageView progressView;

    PercentLoadingDrawable progressDrawable;

    Rect bounds;

    @Override
    public void attach(Activity activity, GalleryScene controller) {
        progressView = (ImageView) controller.getContainer().findViewById(
                R.id.progresscircle);
        // If decoding fails, including by OutOfMemoryError, a blank 4x4 bitmap keeps the drawable
        // usable.
        Bitmap rawCircle = null;
        try {
            rawCircle = BitmapFactory.decodeResource(activity.getResources(), R.drawable.gallery_loading_progress);
        } catch (OutOfMemoryError e) {
            // if OutOfMemory
        }
        if (rawCircle == null){
            rawCircle = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        }
        // The stroke is 12 dp in pixels: density 2.0 gives 24.
        int stroke = (int) (activity.getResources().getDisplayMetrics().density * 12);
        progressDrawable = new PercentLoadingDrawable(rawCircle, stroke);
        progressDrawable.setLevel(0);
        bounds = new Rect(0, 0, 0, 0);
    }

    @Override
    public void show() {
        shown = true;
        if (hasProgress && progressView.getVisibility() == View.INVISIBLE) {
            // The drawable is sized from the view the first time, since the view may report 0
            // before layout; after that, bounds stay fixed.
            if (bounds.width() == 0 || bounds.height() == 0) {
                bounds.set(0, 0, progressView.getWidth(),
                        progressView.getHeight());
                progressDrawable.setBounds(bounds);
                progressView.setImageDrawable(progressDrawable);
            }

            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        shown = false;
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    @Override
    public boolean isHidden() {
        return !shown;
    }

    @Override
    public void setProgress(int position) {
        progress = position;
        hasProgress = true;
        if (shown) {
            if (bounds.width() == 0 || bounds.height() == 0) {
                bounds.set(0, 0, progressView.getWidth(),
                        progressView.getHeight());
                progressDrawable.setBounds(bounds);
                progressView.setImageDrawable(progressDrawable);
            }
            progressView.setVisibility(View.VISIBLE);
        }

        // Values outside 0 to 99 keep the old level; 42 sets level 4200.
        if (position < 0 || position >= 100) {
            return;
        }

        progressDrawable.setLevel(position * 100);
        progressDrawable.invalidateSelf();
    }

    @Override
    public void reset() {
        progress = 0;
        hasProgress = false;
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isLoading() {
        return hasProgress;
    }
}
