/*
 * Per-image item wrapping one ImageData for the gallery. It holds a fit mode, a rotation that
 * GalleryAdapter2 fills in lazily, and clip bounds for animations. getAnimationDrawable picks a
 * cached or thumbnail image for the opening animation and records how it fits the item's bounds.
 */
package com.rentadex.lorbelia.gallery;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.rentadex.image.ImageLoader;
import com.rentadex.lorbelia.image.DefaultImageConfig;
import com.rentadex.lorbelia.utils.BitmapUtils;
import com.rentadex.lorbelia.utils.LogUtils;

import java.io.File;

/** 
 * 每一张图片的信息类
 * 
 */
public class ImageInfo extends GalleryItem {

    public ImageData data;

    public int fitMode;

    Rect animBounds;

    /**
     * -2 means rotation not yet known; GalleryAdapter2 replaces it once from EXIF data or the
     * loaded drawable.
     */
    public int rotation = -2;

    public int progress = 0;

    public ImageInfo(ImageData data) {
        super();
        this.data = data;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public int getFitMode() {
        return fitMode;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    /** 
     * 返回一个drawable 对象
     * @see com.rentadex.lorbelia.gallery.GalleryItem#getAnimationDrawable()
     */
    @Override
    public Drawable getAnimationDrawable() {
        Drawable drawable = null;
        try {
            // The getFile(2) copy is preferred, but a rotated one yields null; otherwise the
            // getFile(1) thumbnail is loaded immediately.
            File cacheFile = data.getFile(2);
            ImageLoader cache = null;
            if (cacheFile != null) {
                String uri = cacheFile.getAbsolutePath();
                if (BitmapUtils.getExifRotation(uri) != 0) {
                    // currently ignore rotated bitmap
                    return null;
                }
                cache = ImageLoader.getDrawable(data.getUri(
                        2), DefaultImageConfig.EMPTY_DRAWABLE, DefaultImageConfig.EMPTY_DRAWABLE);
            } else if (data.getFile(1) != null) {
                cache = ImageLoader.getDrawable(data.getUri(
                        1), DefaultImageConfig.EMPTY_DRAWABLE, DefaultImageConfig.EMPTY_DRAWABLE);
                cache.loadImmediately();
            }

            Rect init = this.getBounds();
            // A drawable is returned only when bounds are set; fitMode is updated as a side
            // effect, so bounds 100x200 with a 100x100 image give ratio 0.5 and fitMode 1.
            if (cache != null && init != null) {

                fitMode = computeFitMode(init, cache);

                drawable = cache;
            }
        } catch (Throwable e) {
            LogUtils.error("ImageInfo", "getAnimationBitmap " + e.toString());
        }
        return drawable;
    }

    @Override
    public Rect getClipRect() {
        return animBounds;
    }
}
