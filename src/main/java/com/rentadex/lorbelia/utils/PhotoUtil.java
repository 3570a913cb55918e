package com.rentadex.lorbelia.utils;

import com.rentadex.lorbelia.data.PhotoItem;

/**
 * The thumbnail address of a local photo (see ActivityTransitionUtils).
 */
public class PhotoUtil {

    public static String getThumbUrl(PhotoItem item, int size) {
        return ActivityTransitionUtils.getThumbnailUrl(item.path, size);
    }
}
