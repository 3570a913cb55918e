package com.rentadex.lorbelia.image;

import android.graphics.Path;
import android.text.TextUtils;

import com.rentadex.lorbelia.data.LocalPhoto;
import com.rentadex.lorbelia.utils.ActivityTransitionUtils;
import com.rentadex.lorbelia.utils.AppConfig;

/**
 * URLs of the server's pictures: full URLs of the paths the server gives, and the svgcircle
 * (users) and svghex (pets) forms that show them cut to shape. As a fetcher it serves svghex URLs:
 * the picture cut to a hexagon.
 */
public class ImageUrlUtils extends ShapeImageFetcher {

    static final String SCHEME = "svghex";

    public ImageUrlUtils() {
        super(SCHEME);
    }

    /**
     * A pointy-topped hexagon filling the box.
     */
    @Override
    protected Path getShape(int width, int height) {
        Path path = new Path();
        path.moveTo(width / 2f, 0);
        path.lineTo(width, height / 4f);
        path.lineTo(width, height * 3 / 4f);
        path.lineTo(width / 2f, height);
        path.lineTo(0, height * 3 / 4f);
        path.lineTo(0, height / 4f);
        path.close();
        return path;
    }

    /**
     * A path the server gives without its address gets the current server's address; a full URL
     * stays as it is.
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return AppConfig.getServerAddress() + (url.startsWith("/") ? "" : "/") + url;
    }

    public static String formatThumbUrl(String url) {
        return formatUrl(url);
    }

    public static String resolveUrl(String url) {
        return formatUrl(url);
    }

    /**
     * A user's picture, cut to a circle.
     */
    public static String getAvatarUrl(String url) {
        return SvgCircleFetcher.SCHEME + formatUrl(url);
    }

    public static String getUserThumbUrl(String url) {
        return getAvatarUrl(url);
    }

    /**
     * A pet's picture, cut to a hexagon.
     */
    public static String getPetUrl(String url) {
        return SCHEME + formatUrl(url);
    }

    public static String getPetThumbUrl(String url) {
        return getPetUrl(url);
    }

    /**
     * The thumbnail address of a local photo (see ActivityTransitionUtils).
     */
    public static String getLocalPhotoUrl(LocalPhoto photo, int size) {
        return ActivityTransitionUtils.getThumbnailUrl(photo.path, size);
    }
}
