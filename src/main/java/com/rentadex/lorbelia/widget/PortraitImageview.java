/*
 * Shows a bitmap through an image matrix made of two parts: baseMatrix, which scales the bitmap
 * just enough to cover the centred clipWidth by clipHeight rectangle, and suppMatrix, which holds
 * the user's pinch, double-tap zoom and drag. Touch events go to a ScaleGestureDetector and a
 * GestureDetector, which change suppMatrix and then call applyMatrix. applyMatrix shifts
 * suppMatrix so the bitmap again covers the clip rectangle, installs base followed by supp as the
 * image matrix, and invalidates the ClipRegionView overlay. setClipSize should come before the
 * bitmap is set or laid out, since the base matrix is computed from it.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under the crop frame: it starts scaled to cover the clip rectangle in the middle of
 * the view, and can be dragged and pinched (or double tapped) but never leaves part of the clip
 * rectangle uncovered.
 */
public class PortraitImageview extends ImageView {

    /**
     * Limits on suppMatrix's scale: a pinch stays between 1 (the covering size) and MAX_ZOOM, and
     * a double tap toggles between 1 and DOUBLE_TAP_ZOOM, animated over ZOOM_DURATION ms.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;
    private static final float ZOOM_DURATION = 300f;

    /** Scales the bitmap to cover the clip rectangle, centred. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and drag on top of the base. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch for base combined with supp, reused on each getImageViewMatrix call.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array that getScale reads suppMatrix into.
     */
    private final float[] matrixValues = new float[9];
    private Bitmap bitmap;
    private int clipWidth;
    private int clipHeight;
    private ClipRegionView regionView;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PortraitImageview(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Target is the current scale times the gesture's step factor, clamped to
                // 1..MAX_ZOOM. Example: scale 3.5 and factor 1.2 give 4.2, clamped to 4.
                float scale = Math.max(1f, Math.min(MAX_ZOOM, getScale() * detector.getScaleFactor()));
                zoomTo(scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored during a pinch, so two-finger movement only zooms; the
                // distances are old minus new position, hence the negation.
                if (!scaleDetector.isInProgress()) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 animates back to 1; at 1 it animates to DOUBLE_TAP_ZOOM around
                // the tap point.
                zoomTo(getScale() > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY(), ZOOM_DURATION);
                return true;
            }
        });
    }

    /**
     * Only stores the size; the base matrix is not rebuilt here, so the new size takes effect on
     * the next setImageBitmap or changed layout.
     */
    public void setClipSize(int width, int height) {
        clipWidth = width;
        clipHeight = height;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public void setRegionView(ClipRegionView regionView) {
        this.regionView = regionView;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        suppMatrix.reset();
        if (getWidth() > 0) {
            setupBaseMatrix();
        }
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds the base when the view's bounds change, keeping the user's suppMatrix.
        if (changed && bitmap != null) {
            setupBaseMatrix();
        }
    }

    /** The clip rectangle in view coordinates. */
    public RectF getRestrictRect() {
        // The clip rectangle is centred: a 1080 by 1920 view with a 600 by 800 clip gives left
        // 240, top 560.
        float left = (getWidth() - clipWidth) / 2f;
        float top = (getHeight() - clipHeight) / 2f;
        return new RectF(left, top, left + clipWidth, top + clipHeight);
    }

    /** A copy of the matrix that places the bitmap in the view. */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return new Matrix(displayMatrix);
    }

    /**
     * Reads only suppMatrix, so 1 means the covering size set by the base; x scale stands for both
     * axes because the code only ever scales both equally and translates.
     */
    private float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private void setupBaseMatrix() {
        baseMatrix.reset();
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        RectF clip = getRestrictRect();
        // The larger ratio makes both sides cover the clip. Example: a 2000 by 1000 bitmap and a
        // 600 by 800 clip give max(0.3, 0.8) = 0.8, an image 1600 by 800, then centred in the view
        // and so on the clip.
        float scale = Math.max(clip.width() / w, clip.height() / h);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        applyMatrix();
    }

    /** Zooms to scale (1 is the starting size) around (centerX, centerY). */
    public void zoomTo(float scale, float centerX, float centerY) {
        // Scales by the ratio to the current scale around the focus point; applyMatrix then pulls
        // any edge back over the clip. Example: from 2 to 3 posts a factor of 1.5.
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        applyMatrix();
    }

    /**
     * Hands the animation the start time, the starting scale and the change per millisecond,
     * (scale - oldScale) / durationMs. Example: 1 to 2 over 300 ms is about 0.0033 per ms.
     */
    private void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float oldScale = getScale();
        post(new SmoothScrollRunnable(this, durationMs, System.currentTimeMillis(), oldScale,
                (scale - oldScale) / durationMs, centerX, centerY));
    }

    /** Moves the picture back over any part of the clip rectangle it uncovered, then shows it. */
    private void applyMatrix() {
        if (bitmap != null) {
            RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            getImageViewMatrix().mapRect(image);
            RectF clip = getRestrictRect();
            float dx = 0;
            float dy = 0;
            // Each axis gets one correction: a gap at the left (or top) is closed first, otherwise
            // one at the right (or bottom). Example: image left 250 with clip left 240 gives dx
            // -10.
            if (image.left > clip.left) {
                dx = clip.left - image.left;
            } else if (image.right < clip.right) {
                dx = clip.right - image.right;
            }
            if (image.top > clip.top) {
                dy = clip.top - image.top;
            } else if (image.bottom < clip.bottom) {
                dy = clip.bottom - image.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        // Runs even without a bitmap, so the view's matrix stays in step with the two matrices.
        setImageMatrix(getImageViewMatrix());
        if (regionView != null) {
            // The overlay is redrawn after each matrix change.
            regionView.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Both detectors see every event, and every touch is consumed.
        return true;
    }
}
