/*
 * Base gallery adapter that keeps the selected index and sends image-loading progress to one
 * shared progress view, but only for the selected position. The scene calls setProgressView and
 * setSelectedIndex; loading code calls the progress methods with a position. A static helper tags
 * image views with scale and animation flags. A nested image view keeps showing its current
 * drawable until a pending one finishes decoding.
 */
package com.rentadex.lorbelia.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;

import com.rentadex.image.URLDrawable;
import com.rentadex.image.URLImageView;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.PreloadGallery;

public abstract class AbstractImageAdapter extends BaseAdapter implements AbstractImageListModel,
        PreloadGallery.OnPreloadListener {
    private AbstractProgressView progressView;
    private int selectedIndex;

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public GalleryImage getSelectedItem() {
        return null;
    }

    /**
     * Returns the progress view only for the selected position, so progress from preloaded
     * neighbours is dropped; with index 4 selected, updateProgress(5, 40) does nothing.
     */
    private AbstractProgressView getProgressView(int position) {
        return position == getSelectedIndex() ? progressView : null;
    }

    public void updateProgress(int position, int percent) {
        AbstractProgressView progressView = getProgressView(position);
        if (progressView != null) {
            progressView.updateProgress(percent);
        }
    }

    public void updateProgressIfShown(int position, int percent) {
        AbstractProgressView progressView = getProgressView(position);
        if (progressView != null && progressView.isShow()) {
            progressView.updateProgress(percent);
        }
    }

    /**
     * Stops the bar for the selected position whether loading succeeded or not.
     */
    public void stopProgress(int position, boolean success) {
        AbstractProgressView progressView = getProgressView(position);
        if (progressView != null) {
            progressView.stop();
        }
    }

    public void setProgressView(AbstractProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps the config type to a scale id stored as a view tag: 3 gives 2, 6 gives 1, 8 gives 3,
     * any other value 0. Animated drawables get only the static flag (false) and no scale tag.
     */
    public static void applyDrawableTags(View iv, URLDrawable drawable, int configType) {
        int scaleTypeId = 0;
        switch (configType) {
            case 3:
                scaleTypeId = 2;
                break;
            case 6:
                scaleTypeId = 1;
                break;
            case 8:
                scaleTypeId = 3;
                break;
            default:
                scaleTypeId = 0;
                break;
        }
        boolean isStatic = !drawable.isAnim();
        iv.setTag(R.id.tag_is_static_image, Boolean.valueOf(isStatic));
        if (isStatic) {
            iv.setTag(R.id.tag_scale_type, Integer.valueOf(scaleTypeId));
        }
    }

    /**
     * Keeps the shown drawable while a pending one decodes, then swaps it in when that drawable
     * reports success or failure.
     */
    public static class URLImageView2 extends URLImageView {
        public URLDrawable decodingDrawable;
        public boolean suppressLayout = false;

        public URLImageView2(Context context) {
            super(context);
        }

        /**
         * Unhooks the previous pending drawable so only the latest one can trigger the swap;
         * drawable must be non-null.
         */
        public void setDecodingDrawble(URLDrawable drawable) {
            if (decodingDrawable != null) {
                decodingDrawable.setURLDrawableListener(null);
            }
            drawable.setURLDrawableListener(this);
            decodingDrawable = drawable;
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            if (decodingDrawable != null) {
                decodingDrawable.setURLDrawableListener(null);
                decodingDrawable = null;
            }
        }

        @Override
        public void onLoadSuccess(URLDrawable drawable) {
            // Only the pending drawable is handled here; loads of other drawables go to the base
            // class.
            if (drawable == decodingDrawable) {
                Drawable cur = this.getDrawable();
                if (cur != null && cur.getIntrinsicWidth() == drawable.getIntrinsicWidth() &&
                        cur.getIntrinsicHeight() == drawable.getIntrinsicHeight()) {
                    // same size: swap the drawable without a new layout pass
                    suppressLayout = true;
                    setImageDrawable(decodingDrawable);
                    suppressLayout = false;
                } else {
                    setImageDrawable(decodingDrawable);
                }
            } else {
                super.onLoadSuccess(drawable);
            }
        }

        @Override
        public void onLoadFailed(URLDrawable drawable, Throwable error) {
            // A failed pending drawable is still applied, which also clears it as pending.
            if (drawable == decodingDrawable) {
                setImageDrawable(decodingDrawable);
            } else {
                super.onLoadFailed(drawable, error);
            }
        }

        /**
         * Layout is skipped only while onLoadSuccess has suppressLayout set.
         */
        @Override
        public void requestLayout() {
            if (!suppressLayout) {
                super.requestLayout();
            }
        }
    }
}
