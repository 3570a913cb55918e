package com.rentadex.lorbelia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * The colour bar of health scores: 100 px wide, one column a score, red at 0 through yellow to
 * green at 100. Callers read a score's colour with getPixel(score, 2).
 */
public class PaletteUtils {

    private static final int[] SCORE_COLORS = {0xffe74c3c, 0xfff1c40f, 0xff2ecc71};

    public static Bitmap getScoreBitmap(Context context) {
        Bitmap bitmap = Bitmap.createBitmap(100, 4, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 99, 0, SCORE_COLORS, null, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawRect(0, 0, 100, 4, paint);
        return bitmap;
    }

    public static Bitmap getScoreColorBitmap(Context context) {
        return getScoreBitmap(context);
    }
}
