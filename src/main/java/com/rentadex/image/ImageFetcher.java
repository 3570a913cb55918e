package com.rentadex.image;

import java.io.File;

/**
 * Fetches the image file of one URL scheme into a local file. A fetcher may also decode that file
 * itself; otherwise the loader decodes it.
 */
public abstract class ImageFetcher {

    /**
     * Whether this fetcher can fetch the request's URL.
     */
    public abstract boolean canFetch(ImageRequest request);

    /**
     * Returns the local file holding the image; throws when it can't be had.
     */
    public abstract File fetch(ImageRequest request, ImageFetch handler) throws Exception;

    /**
     * Returns the decoded image (a Bitmap), or null to leave decoding to the loader.
     */
    public Object decodeFile(File file, ImageRequest request, ImageFetch handler) throws Exception {
        return null;
    }

    /**
     * Whether the fetch runs on the loader's single decode thread rather than the shared pool.
     */
    public boolean useDecodeExecutor(ImageRequest request) {
        return false;
    }

    /**
     * Whether animated images are decoded as animations even when the request didn't ask.
     */
    public boolean useNativeDecoder() {
        return false;
    }
}
