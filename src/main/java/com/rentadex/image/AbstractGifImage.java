package com.rentadex.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A decoded animated GIF that draws the frame due at a given time.
 */
public abstract class AbstractGifImage {

    public abstract int getWidth();

    public abstract int getHeight();

    /** Bytes held, as counted by the memory cache. */
    public abstract int getByteSize();

    /**
     * Draws the frame shown timeMs after the animation started, scaled into bounds.
     */
    public abstract void draw(Canvas canvas, Rect bounds, Paint paint, long timeMs);
}
