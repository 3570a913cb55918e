package com.rentadex.lorbelia.image;

import com.rentadex.image.Utils;

import java.io.File;

/**
 * The directory the fetched picture files are kept in, one file per URL.
 */
public class ImageDiskCache {

    private final File dir;

    public ImageDiskCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * The file the picture of the URL is kept in; it may not exist yet.
     */
    public File getFile(String url) {
        return new File(dir, Utils.crc64Hex(url));
    }
}
