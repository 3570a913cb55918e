/*
 * Shows a background image and, after layout, draws a shrunken and blurred copy of it into a
 * second image view. A one-shot pre-draw listener reads the first view's drawing cache. applyBlur
 * then cuts out the area behind the target view at one eighth of its size, blurs it with FastBlur,
 * applies a fade mask and sets the result on the target.
 */
package com.rentadex.lorbelia.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.FastBlur;

public class GaussActivity extends BaseActivity {

    private ImageView storyBg;

    private ImageView storyGaussBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gauss);
        initViews();
        setupBlur();
    }

    private void initViews() {
        storyBg = (ImageView)  findViewById(R.id.story_bg);
        storyGaussBg = (ImageView) findViewById(R.id.story_gauss_bg);
    }

    private void setupBlur() {
        storyBg.setImageResource(R.drawable.background);

        ViewTreeObserver observer = storyBg.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the blur runs only on the first draw pass, when
                // the measured sizes are already known.
                storyBg.getViewTreeObserver().removeOnPreDrawListener(this);
                storyBg.buildDrawingCache();

                Bitmap bitmap = storyBg.getDrawingCache();
                applyBlur(bitmap, storyGaussBg);
                return true;
            }
        });
    }

    private void applyBlur(Bitmap scaledBitmap, ImageView imageView) {
        // Example: a 720x1280 target gives a 90x160 bitmap, since each measured side is divided by
        // 8 and truncated. A side under 8 pixels truncates to 0, which createBitmap rejects.
        float scalingFactor = 8;

        // 创建一张弱化8倍的图
        Bitmap smallBitmap = Bitmap.createBitmap(
                (int) (imageView.getMeasuredWidth() / scalingFactor),
                (int) (imageView.getMeasuredHeight() / scalingFactor),
                Bitmap.Config.ARGB_8888);

        // 将图片设置到基层
        Canvas canvas = new Canvas(smallBitmap);

        // The translation happens before the scale, so it crops the source to the area behind the
        // target. For example, a top of 400 shifts the image up by 50 small pixels.
        canvas.translate(-imageView.getLeft() / scalingFactor, -imageView.getTop() / scalingFactor);

        // 将图片缩放为1/8
        canvas.scale(1 / scalingFactor, 1 / scalingFactor);

        Paint paint = new Paint();
        // Filtering smooths the 8x reduction instead of sampling single pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);

        // Blurring after the shrink touches only 1/64 of the full pixel count.
        smallBitmap = FastBlur.blurBitmap(smallBitmap, 2, true);

        smallBitmap = FastBlur.applyFadeMask(smallBitmap, true, 3);

        imageView.setImageBitmap(smallBitmap);
    }
}
