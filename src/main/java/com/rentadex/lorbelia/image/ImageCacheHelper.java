package com.rentadex.lorbelia.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.rentadex.image.Utils;
import com.rentadex.lorbelia.cache.ImageCacheManager;

import java.io.File;

/**
 * Sets up the bitmap caches in a secondary process: a small disk cache in the external image
 * cache directory, or in the app's own cache directory when there's no external one.
 */
public class ImageCacheHelper {

    private static final int DISK_CACHE_SIZE = 5242880;

    public static void init(Context context) {
        File dir = Utils.getDiskCacheDir(context);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        ImageCacheManager.getInstance().init(context, new File(dir, "bitmaps").getPath(), DISK_CACHE_SIZE,
                (int) (Runtime.getRuntime().maxMemory() / 8), Bitmap.CompressFormat.PNG, 100);
    }
}
