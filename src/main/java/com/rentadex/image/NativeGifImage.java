/*
 * Decodes a GIF file once into a Movie and draws the frame for a given time, stretched into the
 * target bounds. The reported width and height are the movie size times scale.
 */
package com.rentadex.image;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.IOException;

/**
 * A GIF decoded by the platform's decoder (Movie). The platform decodes at full size, so the
 * requested size is not used; scale sets the intrinsic size.
 */
public class NativeGifImage extends AbstractGifImage {

    private final Movie movie;
    private final float scale;

    public NativeGifImage(File file, boolean useNative, boolean preload, int reqWidth, int reqHeight,
            float scale) throws IOException {
        movie = Movie.decodeFile(file.getAbsolutePath());
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            throw new IOException("decode gif failed: " + file);
        }
        // A scale of zero or below falls back to 1, so a 200x100 GIF reports 200x100 instead of
        // 0x0.
        this.scale = scale > 0 ? scale : 1f;
    }

    @Override
    public int getWidth() {
        return Math.round(movie.width() * scale);
    }

    @Override
    public int getHeight() {
        return Math.round(movie.height() * scale);
    }

    @Override
    public int getByteSize() {
        // Four bytes a pixel at full size, whatever the scale: a 100x50 GIF counts 20000 bytes.
        return movie.width() * movie.height() * 4;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds, Paint paint, long timeMs) {
        int duration = movie.duration();
        // The time wraps over the loop, so with a 1000 ms duration, 2500 ms shows the frame at 500
        // ms; a zero duration always shows the first frame.
        movie.setTime(duration > 0 ? (int) (timeMs % duration) : 0);
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale((float) bounds.width() / movie.width(), (float) bounds.height() / movie.height());
        movie.draw(canvas, 0, 0, paint);
        canvas.restoreToCount(save);
    }
}
