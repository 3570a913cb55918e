package com.rentadex.lorbelia.image;

import android.graphics.Path;

/**
 * svgcircle URLs: the picture cut to a circle (user avatars).
 */
public class SvgCircleFetcher extends ShapeImageFetcher {

    static final String SCHEME = "svgcircle";

    public SvgCircleFetcher() {
        super(SCHEME);
    }

    @Override
    protected Path getShape(int width, int height) {
        Path path = new Path();
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        return path;
    }
}
