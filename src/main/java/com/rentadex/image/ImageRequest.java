package com.rentadex.image;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;

import java.net.URL;

/**
 * What a fetcher is asked to fetch, and what decoding reports back (orientation, frames).
 */
public class ImageRequest {
    public URL url;
    public String urlString;

    /** Size the decoded bitmap is sampled down to; 0 means full size. */
    public int reqWidth;
    public int reqHeight;

    public Header[] headers;
    public CookieStore cookies;
    public Object extra;

    public boolean animationEnabled;
    public float scale = 1f;
    public boolean squareCornerEnabled;

    public int exifOrientation;
    public int frameCount;
    public int loopCount;
}
