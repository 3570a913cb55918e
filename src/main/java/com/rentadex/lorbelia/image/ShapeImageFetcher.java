/*
 * Base for fetchers that cut a picture to an outline given by getShape. The URL is a fixed prefix
 * followed by the picture's own URL. canFetch and fetch strip the prefix, look up the loader's
 * fetcher for the inner protocol and hand it the inner request, so the fetched file is cached
 * under the inner URL. decodeFile then works on that file with the outer request's size: it scales
 * the picture to cover the box, centres it and masks it with the shape.
 */
package com.rentadex.lorbelia.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.rentadex.image.ImageFetch;
import com.rentadex.image.ImageFetcher;
import com.rentadex.image.ImageRequest;
import com.rentadex.lorbelia.app.InitUrlDrawableStep;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Pictures cut to a shape. The URL is the picture's own URL behind a prefix ("svghex" +
 * "http://..."); the picture is fetched by the fetcher of its own scheme, then cut to the shape at
 * the requested size.
 */
abstract class ShapeImageFetcher extends ImageFetcher {

    private final String prefix;

    ShapeImageFetcher(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The outline of the shape in a width x height box.
     */
    protected abstract Path getShape(int width, int height);

    private ImageRequest innerRequest(ImageRequest request) throws MalformedURLException {
        ImageRequest inner = new ImageRequest();
        // The prefix followed by an http URL gives that http URL; only the two URL fields are set
        // on the new request.
        inner.urlString = request.urlString.substring(prefix.length());
        inner.url = new URL(inner.urlString);
        return inner;
    }

    private static ImageFetcher innerFetcher(ImageRequest inner) {
        // Returns null when the loader has no fetcher for the protocol.
        return InitUrlDrawableStep.imageManager.getFetcher(inner.url.getProtocol());
    }

    @Override
    public boolean canFetch(ImageRequest request) {
        if (!request.urlString.startsWith(prefix)) {
            return false;
        }
        // A prefix followed by text that isn't a URL makes canFetch answer false instead of
        // throwing.
        try {
            ImageRequest inner = innerRequest(request);
            ImageFetcher fetcher = innerFetcher(inner);
            return fetcher != null && fetcher.canFetch(inner);
        } catch (MalformedURLException e) {
            return false;
        }
    }

    @Override
    public File fetch(ImageRequest request, ImageFetch handler) throws Exception {
        ImageRequest inner = innerRequest(request);
        ImageFetcher fetcher = innerFetcher(inner);
        if (fetcher == null) {
            throw new MalformedURLException("no fetcher for " + inner.urlString);
        }
        return fetcher.fetch(inner, handler);
    }

    /**
     * Cuts the picture, scaled to cover the box, to the shape. Without a requested size the box is
     * the picture's shorter side, square.
     */
    @Override
    public Object decodeFile(File file, ImageRequest request, ImageFetch handler) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Zero or negative bounds mean BitmapFactory can't read the file as a picture, so null is
        // returned.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int width = request.reqWidth > 0 ? request.reqWidth : Math.min(options.outWidth, options.outHeight);
        int height = request.reqHeight > 0 ? request.reqHeight : width;
        options.inJustDecodeBounds = false;
        // Samples by the smaller ratio so that neither side drops below the box, and BitmapFactory
        // rounds the value down to a power of two. A 1600x1200 picture for 100x100 gives min(16,
        // 12) = 12, used as 8, so it decodes at 200x150.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
        Bitmap source = BitmapFactory.decodeFile(file.getPath(), options);
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawPath(getShape(width, height), paint);
        // The shape is drawn first as an opaque mask; with SRC_IN, the picture is then kept only
        // where the mask is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The larger ratio makes the picture cover the box, and the offsets centre the overflow.
        // 200x150 into 100x100 scales by 0.667 to about 133x100, with left about -16.7 and top 0.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        float left = (width - source.getWidth() * scale) / 2;
        float top = (height - source.getHeight() * scale) / 2;
        canvas.drawBitmap(source, null, new RectF(left, top, left + source.getWidth() * scale,
                top + source.getHeight() * scale), paint);
        source.recycle();
        return result;
    }
}
