/*
 * Makes and caches scaled JPEG thumbnails of local photos for album URLs parsed by ImageSpec.
 * fetch reuses a cached thumbnail if it is non-empty and not older than the photo. Otherwise it
 * reads the photo's bounds, picks a power-of-two sample size, decodes, writes a JPEG into the
 * shared cache directory and copies the EXIF orientation tag over. canFetch accepts only URLs that
 * parse and name an existing file, and fetch checks both again, throwing on either failure.
 */
package com.rentadex.lorbelia.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.rentadex.image.ImageFetch;
import com.rentadex.image.ImageFetcher;
import com.rentadex.image.ImageRequest;
import com.rentadex.image.Utils;
import com.rentadex.lorbelia.data.ImageSpec;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.io.OutputStream;

/**
 * Thumbnails of the photos on the device: "albumthumb:" + ImageSpec.format(spec), the photo's path
 * and the thumbnail's size. A thumbnail is made once, kept in the cache directory with the photo's
 * EXIF orientation, and made again when the photo changes.
 */
public class AlbumThumbFetcher extends ImageFetcher {

    @Override
    public boolean canFetch(ImageRequest request) {
        ImageSpec spec = ImageSpec.parse(request.url);
        return spec != null && new File(spec.fileName).isFile();
    }

    @Override
    public File fetch(ImageRequest request, ImageFetch handler) throws IOException {
        ImageSpec spec = ImageSpec.parse(request.url);
        if (spec == null) {
            throw new MalformedURLException("not an album thumbnail: " + request.urlString);
        }
        File photo = new File(spec.fileName);
        if (!photo.isFile()) {
            throw new FileNotFoundException(photo.getPath());
        }
        // Named by a hash of the full URL, which includes the size, so each size of one photo gets
        // its own file.
        File thumb = new File(DefaultImageConfig.cacheDir, "thumb_" + Utils.crc64Hex(request.urlString));
        // A thumbnail that is empty or older than the photo is rebuilt.
        if (thumb.length() > 0 && thumb.lastModified() >= photo.lastModified()) {
            return thumb;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions into outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), options);
        int sample = 1;
        // Doubles the sample while halving again still keeps both sides at or above the wanted
        // size. A 4000x3000 photo for 500x500 goes 1, 2, 4 and stops there, since 3000/8 is 375,
        // so it decodes at 1000x750. A zero width or height keeps the full size.
        while (spec.width > 0 && spec.height > 0
                && options.outWidth / (sample * 2) >= spec.width
                && options.outHeight / (sample * 2) >= spec.height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath(), options);
        if (bitmap == null) {
            throw new IOException("decode photo failed: " + photo);
        }
        OutputStream out = new FileOutputStream(thumb);
        boolean written = false;
        try {
            // On success the stream is closed here and the file kept; on failure or an exception,
            // the finally block deletes the partial file and closes the stream.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.close();
                written = true;
            }
        } finally {
            bitmap.recycle();
            if (!written) {
                thumb.delete();
                out.close();
            }
        }
        if (!written) {
            throw new IOException("compress thumbnail failed: " + thumb);
        }
        // The decoded pixels are not rotated and compress writes no EXIF data, so the tag is
        // copied to let viewers rotate the thumbnail as they would the photo.
        String orientation = new ExifInterface(photo.getPath()).getAttribute(ExifInterface.TAG_ORIENTATION);
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(thumb.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        return thumb;
    }
}
