/*
 * Fetches http and https pictures into InitUrlDrawableStep.diskCache, keyed by the URL string. A
 * non-empty cached file is returned without a request. Otherwise the body of a 200 response is
 * streamed to a side file while progress goes to the handler, and the file is then renamed into
 * place.
 */
package com.rentadex.lorbelia.image;

import com.rentadex.image.ImageFetch;
import com.rentadex.image.ImageFetcher;
import com.rentadex.image.ImageRequest;
import com.rentadex.lorbelia.app.InitUrlDrawableStep;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads http(s) pictures into the disk cache; a picture downloaded before is taken from there.
 */
public class HttpImageFetcher extends ImageFetcher {

    /**
     * Used both for connecting and for each read, in milliseconds.
     */
    private static final int TIMEOUT_MS = 15000;

    @Override
    public boolean canFetch(ImageRequest request) {
        String protocol = request.url.getProtocol();
        return "http".equals(protocol) || "https".equals(protocol);
    }

    @Override
    public File fetch(ImageRequest request, ImageFetch handler) throws IOException {
        File file = InitUrlDrawableStep.diskCache.getFile(request.urlString);
        if (file.length() > 0) {
            return file;
        }
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        InputStream in = null;
        OutputStream out = null;
        // Written under another name first, so a broken download never passes for a picture.
        File part = new File(file.getPath() + ".part");
        try {
            int code = connection.getResponseCode();
            // Any status but 200 fails the fetch, so no error body is ever written to the cache.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + request.urlString);
            }
            long length = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Progress runs from 0 to 9000 over the body: 50000 of 100000 bytes gives 4500.
                // With an unknown length (-1) nothing is reported; done is a long, so done * 9000
                // does not overflow.
                if (length > 0) {
                    // Decoding brings it to 10000.
                    handler.updateProgress((int) (done * 9000 / length));
                }
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            connection.disconnect();
        }
        // A failed rename removes the side file so it is not left beside the cache.
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("can't keep " + file);
        }
        return file;
    }
}
