package com.rentadex.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView told of the loads of the ImageLoader it shows: when the picture or the failed
 * drawable replaces the loading drawable, the view lays out again for the new size.
 */
public class URLImageView extends ImageView implements ImageLoader.OnDecodeListener,
        URLDrawable.URLDrawableListener {

    private URLDrawableDownListener downListener;

    public URLImageView(Context context) {
        super(context);
    }

    public URLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public URLImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setURLDrawableDownListener(URLDrawableDownListener listener) {
        downListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable instanceof ImageLoader) {
            ((ImageLoader) drawable).setTargetView(this);
        }
    }

    public void onLoadSucceeded(ImageLoader drawable) {
        if (getDrawable() == drawable) {
            onDrawableSet(drawable);
        }
        if (downListener != null) {
            downListener.onLoadSucceeded(this, drawable);
        }
    }

    public void onLoadFailed(ImageLoader drawable, Throwable cause) {
        if (getDrawable() == drawable) {
            onLoadError(drawable, cause);
        }
        if (downListener != null) {
            downListener.onLoadFailed(this, drawable, cause);
        }
    }

    public void onLoadProgressed(ImageLoader drawable, int percentage) {
        if (downListener != null) {
            downListener.onLoadProgressed(this, drawable, percentage);
        }
    }

    /**
     * The shown loader now holds its picture; sets it again so the view takes its size.
     */
    public void onDrawableSet(ImageLoader drawable) {
        super.setImageDrawable(null);
        super.setImageDrawable(drawable);
    }

    /**
     * The shown loader failed and now shows its failed drawable; sets it again for its size.
     */
    public void onLoadError(ImageLoader drawable, Throwable cause) {
        super.setImageDrawable(null);
        super.setImageDrawable(drawable);
    }

    @Override
    public void onDecodeComplete(ImageLoader drawable) {
        onLoadSucceeded(drawable);
    }

    @Override
    public void onDecodeFailed(ImageLoader drawable, Throwable cause) {
        onLoadFailed(drawable, cause);
    }

    @Override
    public void onLoadSuccess(URLDrawable drawable) {
        onLoadSucceeded(drawable);
    }

    @Override
    public void onLoadFailed(URLDrawable drawable, Throwable error) {
        onLoadFailed((ImageLoader) drawable, error);
    }
}
