/*
 * Drawable for an ApngImage. The image and a shared Paint live in ApngState. Every drawable that
 * newDrawable makes from one state shares that image and paint, so alpha or a color filter set on
 * one applies to all of them.
 */
package com.rentadex.image;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Draws an ApngImage scaled into its bounds.
 */
public class ApngDrawable extends ImageDecoder {

    /**
     * Also returned as the constant state, so copies share it.
     */
    private final ApngState state;

    ApngDrawable(ApngState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rectangle draws the whole bitmap, stretched to the bounds.
        canvas.drawBitmap(state.image.bitmap, null, getBounds(), state.paint);
    }

    @Override
    protected Paint getPaint() {
        return state.paint;
    }

    @Override
    public int getIntrinsicWidth() {
        return state.image.bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return state.image.bitmap.getHeight();
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    static class ApngState extends Drawable.ConstantState {
        final ApngImage image;
        /**
         * Filtering smooths the bitmap when it is scaled.
         */
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        ApngState(ApngImage image) {
            this.image = image;
        }

        @Override
        public Drawable newDrawable() {
            return new ApngDrawable(this);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new ApngDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            // No configuration change makes the state stale.
            return 0;
        }
    }
}
