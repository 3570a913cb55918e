package com.rentadex.lorbelia.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * Blur of a (small) bitmap by three box-blur passes each way, close to a Gaussian blur.
 */
public class FastBlur {

    /**
     * Blurs with the given radius in pixels. With reuse the bitmap itself is changed (it must be
     * mutable), else a copy is.
     */
    public static Bitmap blurBitmap(Bitmap source, int radius, boolean reuse) {
        Bitmap bitmap = reuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? src[line * w + k] : src[k * w + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int value = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    dst[line * w + i] = value;
                } else {
                    dst[i * w + line] = value;
                }
            }
        }
    }

    /**
     * Fades the bitmap out towards one edge: transparent at the top (fromTop) or the bottom,
     * opaque from 1/parts of its height on.
     */
    public static Bitmap applyFadeMask(Bitmap source, boolean fromTop, int parts) {
        Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int h = bitmap.getHeight();
        float fade = h / (float) Math.max(1, parts);
        Paint paint = new Paint();
        float y0 = fromTop ? 0 : h;
        float y1 = fromTop ? fade : h - fade;
        paint.setShader(new LinearGradient(0, y0, 0, y1, 0x00000000, 0xff000000, Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(bitmap).drawRect(0, 0, bitmap.getWidth(), h, paint);
        return bitmap;
    }
}
