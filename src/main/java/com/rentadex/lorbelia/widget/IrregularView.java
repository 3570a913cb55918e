/*
 * Decides on each touch-down whether the pixel under the finger is see-through. The touch point is
 * mapped back through padding and the inverse image matrix into bitmap pixels, and the pixel's
 * alpha is read. Only bitmap drawables with alpha are tested; anything else takes touches as a
 * plain ImageView.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image of an irregular shape: a touch on a transparent pixel of the bitmap is not taken, so
 * it reaches the views underneath.
 */
public class IrregularView extends ImageView {

    private final Matrix inverse = new Matrix();

    public IrregularView(Context context) {
        super(context);
    }

    public IrregularView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Declining the down event means no later event of that gesture comes here, so the parent
        // can offer it to other views.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isTransparentAt(event.getX(), event.getY())) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isTransparentAt(float x, float y) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || !bitmap.hasAlpha()) {
            return false;
        }
        // View coordinates into the bitmap's own pixels.
        float[] point = { x - getPaddingLeft(), y - getPaddingTop() };
        // If the matrix cannot be inverted, the point cannot be mapped, so the touch is taken as
        // opaque.
        if (!getImageMatrix().invert(inverse)) {
            return false;
        }
        inverse.mapPoints(point);
        // Scales from drawable units to bitmap pixels: an intrinsic width of 100 for a 200-pixel
        // bitmap maps x 30 to pixel 60.
        int px = (int) (point[0] * bitmap.getWidth() / drawable.getIntrinsicWidth());
        int py = (int) (point[1] * bitmap.getHeight() / drawable.getIntrinsicHeight());
        // A point outside the bitmap counts as transparent.
        if (px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()) {
            return true;
        }
        // The top byte of the colour is the alpha.
        return (bitmap.getPixel(px, py) >>> 24) == 0;
    }
}
