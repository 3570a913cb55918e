package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * An ImageView that shows its drawable only where the mask from getBitmap() is opaque. The masked
 * picture is kept (weakly) until the drawable or the size changes.
 */
public abstract class BaseImageView extends ImageView {
    private static final String TAG = BaseImageView.class.getSimpleName();

    protected Context context;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode dstIn = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private WeakReference<Bitmap> cachedResult;
    private Bitmap mask;

    public BaseImageView(Context context) {
        super(context);
        this.context = context;
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /** The mask at the view's size: opaque where the picture shows. */
    public abstract Bitmap getBitmap();

    @Override
    public void invalidate() {
        cachedResult = null;
        super.invalidate();
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // A drawable that loaded or changed its picture needs a new masked copy.
        cachedResult = null;
        super.invalidateDrawable(dr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mask = null;
        cachedResult = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode() || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        try {
            Bitmap result = cachedResult != null ? cachedResult.get() : null;
            if (result == null || result.isRecycled()) {
                Drawable drawable = getDrawable();
                if (drawable == null) {
                    return;
                }
                result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas layer = new Canvas(result);
                // The drawable is drawn as the ImageView would, then cut by the mask.
                int count = layer.save();
                layer.translate(getPaddingLeft(), getPaddingTop());
                layer.concat(getImageMatrix());
                drawable.draw(layer);
                layer.restoreToCount(count);
                if (mask == null || mask.isRecycled()) {
                    mask = getBitmap();
                }
                if (mask != null) {
                    maskPaint.setXfermode(dstIn);
                    layer.drawBitmap(mask, 0, 0, maskPaint);
                    maskPaint.setXfermode(null);
                }
                cachedResult = new WeakReference<Bitmap>(result);
            }
            canvas.drawBitmap(result, 0, 0, null);
        } catch (Exception e) {
            Log.e(TAG, "Failed to draw, id " + getId() + ": " + e);
        }
    }
}
