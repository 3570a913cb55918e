/*
 * Resolves file URLs to a local File for the image loader. A plain path is returned as it is if it
 * names an existing file. An asset path is copied once into DefaultImageConfig.cacheDir, and that
 * copy is returned from then on.
 */
package com.rentadex.lorbelia.image;

import android.content.res.Resources;

import com.rentadex.image.ImageFetch;
import com.rentadex.image.ImageFetcher;
import com.rentadex.image.ImageRequest;
import com.rentadex.image.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures of file URLs: a local file is used where it lies; one of the app's assets
 * (file:///android_asset/...) is copied into the cache directory first.
 */
public class FileImageFetcher extends ImageFetcher {

    private static final String ASSET_PREFIX = "/android_asset/";

    private final Resources resources;

    public FileImageFetcher(Resources resources) {
        this.resources = resources;
    }

    @Override
    public boolean canFetch(ImageRequest request) {
        String path = request.url.getPath();
        // Asset paths are accepted without checking that the asset exists; a missing asset fails
        // later when it is opened.
        return path.startsWith(ASSET_PREFIX) || new File(path).isFile();
    }

    @Override
    public File fetch(ImageRequest request, ImageFetch handler) throws IOException {
        String path = request.url.getPath();
        if (path.startsWith(ASSET_PREFIX)) {
            return copyAsset(path.substring(ASSET_PREFIX.length()));
        }
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return file;
    }

    private File copyAsset(String name) throws IOException {
        // Named by a hash of the asset path, so each asset has one copy; an existing non-empty
        // copy is reused without being compared to the asset.
        File file = new File(DefaultImageConfig.cacheDir, Utils.crc64Hex(ASSET_PREFIX + name));
        if (file.length() > 0) {
            return file;
        }
        InputStream in = resources.getAssets().open(name);
        OutputStream out = null;
        // Copied under a .tmp name and renamed only after the copy finishes. An interrupted copy
        // therefore never sits under the final name, where the length check would take it as
        // complete.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("Cannot rename " + tmp + " to " + file);
        }
        return file;
    }
}
