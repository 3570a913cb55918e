/*
 * Base gallery adapter that stores the selected position and sends progress and show calls to one
 * shared GalleryController, but only for that selected position. It also provides
 * DecodingImageView, which swaps in a decoded image when decoding ends, and a helper that tags a
 * view with EXIF rotation data. GalleryScene sets the controller and keeps the selected position
 * current from its selection callback.
 */
package com.rentadex.lorbelia.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.View;
import android.widget.BaseAdapter;

import com.rentadex.image.URLImageView;
import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.PreloadGallery;

/**
 * Base adapter for the gallery which keeps the selected position and its controller.
 */
public abstract class GalleryAdapter extends BaseAdapter implements ItemSource,
        PreloadGallery.OnNoBlankListener {
    private GalleryController controller;

    /**
     * Only this position receives controller updates, and GalleryScene uses it as the gallery's
     * first selection when attaching.
     */
    private int selectedPosition;

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public GalleryItem getCurrentItem() {
        return null;
    }

    /**
     * Returns the shared controller only for the selected position and null for any other, so
     * updates for other items are dropped; e.g. with position 3 selected, applyToItem(5, 40) does
     * nothing.
     */
    private GalleryController controllerAt(int position) {
        return position == getSelectedPosition() ? controller : null;
    }

    public void applyToItem(int position, int state) {
        GalleryController controller = controllerAt(position);
        if (controller != null) {
            controller.setProgress(state);
        }
    }

    /**
     * Like applyToItem, but leaves the progress alone unless the controller reports it is showing.
     */
    public void applyIfShown(int position, int state) {
        GalleryController controller = controllerAt(position);
        if (controller != null) {
            if (controller.isShowing())
                controller.setProgress(state);
        }
    }

    /**
     * The animate flag has no effect here; the selected item's controller is simply shown.
     */
    public void finishItem(int position, boolean animate) {
        GalleryController controller = controllerAt(position);
        if (controller != null) {
            controller.show();
        }
    }

    public void setController(GalleryController controller) {
        this.controller = controller;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever its position does.
        return position;
    }

    public static class DecodingImageView extends URLImageView {
        public ImageLoader decoder;

        public boolean ignoreLayout = false;

        public DecodingImageView(Context context) {
            super(context);
        }

        /**
         * Unhooks this view from any previous decoder before listening to the new one, so only the
         * current decoder reports back here.
         */
        public void setDecodingDrawble(ImageLoader decoder) {
            if (this.decoder != null)
                this.decoder.setListener((ImageLoader.OnDecodeListener) null);
            decoder.setListener(this);
            this.decoder = decoder;
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);

            // Any drawable set here, including the decoder itself, ends the wait: the decoder is
            // unhooked and forgotten, so its later callbacks take the superclass path.
            if (decoder != null) {
                decoder.setListener((ImageLoader.OnDecodeListener) null);
                decoder = null;
            }
        }

        @Override
        public void onDecodeComplete(ImageLoader drawable) {
            if (drawable == decoder) {
                Drawable c = getDrawable();
                if (c != null
                        && c.getIntrinsicWidth() == drawable.getIntrinsicWidth()
                        && c.getIntrinsicHeight() == drawable.getIntrinsicHeight()) {
                    // Same size: swap the drawable without a layout pass
                    ignoreLayout = true;
                    setImageDrawable(decoder);
                    // Reset at once so later drawables of a different size still request layout.
                    ignoreLayout = false;
                } else {
                    setImageDrawable(decoder);
                }
            } else {
                super.onDecodeComplete(drawable);
            }
        }

        @Override
        public void onDecodeFailed(ImageLoader drawable, Throwable c) {
            if (drawable == decoder) {
                // On failure the decoder drawable is still installed, which also clears the
                // pending decoder.
                setImageDrawable(decoder);
            } else {
                super.onDecodeFailed(drawable, c);
            }
        }

        @Override
        public void requestLayout() {
            if (!ignoreLayout) {
                super.requestLayout();
            }
        }
    }

    /**
     * Maps the EXIF orientation to a count of 90-degree steps (90 -> 1, 180 -> 2, 270 -> 3,
     * anything else -> 0) for storing as a view tag.
     */
    public static void applyRotationTags(View target, ImageLoader source, int orientation) {
        final int rotation;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 1;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 2;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 3;
                break;
            default:
                rotation = 0;
                break;
        }

        // The first tag holds the inverse of source.isRotated(); the step count is stored only
        // when isRotated() is false, so readers must check the first tag before the second.
        boolean canRotate = source.isRotated();
        target.setTag(R.color.lsq_alpha_black_CO, !canRotate);
        if (!canRotate)
            target.setTag(R.color.lsq_alpha_black_B4, rotation);
    }

}
