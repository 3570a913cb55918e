/*
 * Animated drawable over a shared AbstractGifImage. draw works out the animation time from the
 * time already played plus the uptime since the current run started. It then invalidates itself
 * while running, which asks for a redraw each frame. stop adds the current run to playedMs, and
 * start clears runStart, so the animation resumes where it stopped.
 */
package com.rentadex.image;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays a decoded GIF; it redraws itself while running.
 */
public class GifDrawable extends ImageDecoder implements Animatable {

    private final GifState state;
    /** Animation time already played before the current run. */
    private long playedMs = 0;
    /** Uptime when the current run started, 0 while stopped. */
    private long runStart = 0;
    /**
     * True from the start, so the animation plays from the first draw without a call to start.
     */
    private boolean running = true;

    GifDrawable(GifState state) {
        this.state = state;
    }

    /**
     * Whether the file starts with a GIF signature ("GIF87a" or "GIF89a").
     */
    static boolean isGifFile(File file) {
        byte[] head = new byte[6];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // A single read that returns fewer than six bytes is taken as not a GIF.
            if (in.read(head) != head.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        String signature = new String(head);
        return signature.equals("GIF87a") || signature.equals("GIF89a");
    }

    @Override
    public void draw(Canvas canvas) {
        // With playedMs 1500 and a run started at uptime 10000, a draw at 10400 shows time 1900.
        long time = playedMs;
        if (running) {
            long now = SystemClock.uptimeMillis();
            // The first draw of a run stamps its start, so the time spent before the first draw
            // does not count.
            if (runStart == 0) {
                runStart = now;
            }
            time += now - runStart;
        }
        state.image.draw(canvas, getBounds(), state.paint, time);
        if (running) {
            // Invalidating from inside draw keeps frames coming while the animation runs.
            invalidateSelf();
        }
    }

    @Override
    protected Paint getPaint() {
        return state.paint;
    }

    @Override
    public int getIntrinsicWidth() {
        return state.image.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return state.image.getHeight();
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            // Cleared so that the next draw stamps the new run's start.
            runStart = 0;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        if (running) {
            // A run that was never drawn adds nothing to playedMs.
            if (runStart != 0) {
                playedMs += SystemClock.uptimeMillis() - runStart;
            }
            running = false;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    /**
     * Shared by every GifDrawable made from it, so they use the same image and paint and differ
     * only in their timing fields.
     */
    static class GifState extends Drawable.ConstantState {
        final AbstractGifImage image;
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        GifState(AbstractGifImage image) {
            this.image = image;
        }

        @Override
        public Drawable newDrawable() {
            return new GifDrawable(this);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new GifDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
