/*
 * Wraps a SliceBitmap in a Drawable whose bitmap and paint sit in a shared BitmapState; each
 * drawable made from that state draws the same tiles with the same paint.
 */
package com.rentadex.image;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws a SliceBitmap scaled into its bounds.
 */
public class SliceBitmapDrawable extends Drawable {

    private final BitmapState state;

    SliceBitmapDrawable(BitmapState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        // The tiles are scaled to fill getBounds(), so the drawn size follows the bounds, not the
        // intrinsic size.
        state.bitmap.draw(canvas, getBounds(), state.paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the full source bitmap size, before it was cut into tiles.
        return state.bitmap.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.bitmap.height;
    }

    @Override
    public void setAlpha(int alpha) {
        // The paint lives in the shared state, so the alpha reaches every drawable made from this
        // state.
        state.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported translucent for any bitmap; the tiles are not checked for transparency.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    static class BitmapState extends Drawable.ConstantState {
        final SliceBitmap bitmap;
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        BitmapState(SliceBitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Drawable newDrawable() {
            return new SliceBitmapDrawable(this);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new SliceBitmapDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
