/*
 * Each method forwards its argument to one ImageUrlUtils builder and returns the result: both
 * head-photo names to getAvatarUrl, both pet names to getPetUrl, and toImageUrl to formatUrl.
 */
package com.rentadex.lorbelia.transfile;

import com.rentadex.lorbelia.image.ImageUrlUtils;

/**
 * ImageUrlUtils' URL builders under the names some callers use.
 */
public class SvgImageDownloader {

    public static String buildUserHeadUrl(String url) {
        return ImageUrlUtils.getAvatarUrl(url);
    }

    public static String toAvatarUrl(String url) {
        return ImageUrlUtils.getAvatarUrl(url);
    }

    public static String buildPetHeadUrl(String url) {
        return ImageUrlUtils.getPetUrl(url);
    }

    public static String toPetPhotoUrl(String url) {
        return ImageUrlUtils.getPetUrl(url);
    }

    public static String toImageUrl(String url) {
        return ImageUrlUtils.formatUrl(url);
    }
}
