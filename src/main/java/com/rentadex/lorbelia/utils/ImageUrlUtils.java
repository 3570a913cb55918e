package com.rentadex.lorbelia.utils;

import com.rentadex.lorbelia.data.LocalPhoto;

/**
 * The thumbnail address of a local photo (see ActivityTransitionUtils).
 */
public class ImageUrlUtils {

    public static String getLocalPhotoUrl(LocalPhoto photo, int size) {
        return ActivityTransitionUtils.getThumbnailUrl(photo.path, size);
    }
}
