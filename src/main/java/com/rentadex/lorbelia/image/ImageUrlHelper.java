package com.rentadex.lorbelia.image;

/**
 * ImageUrlUtils.formatUrl under the name some callers use.
 */
public class ImageUrlHelper {

    public static String toFullUrl(String url) {
        return ImageUrlUtils.formatUrl(url);
    }
}
