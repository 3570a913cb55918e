package com.rentadex.lorbelia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap and image-file helpers. loadBitmap reads the network for an http(s) address, so it is
 * called off the UI thread.
 */
public class BitmapUtils {

    /** Longest side of an image saved for upload. */
    private static final int UPLOAD_MAX_SIZE = 1280;
    private static final int UPLOAD_QUALITY = 80;

    /**
     * The rotation in degrees (0, 90, 180 or 270) that the file's EXIF orientation asks for; 0
     * when there is none or the file cannot be read.
     */
    public static int getExifRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static void copyFile(String dst, String src) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            FileUtils.createFile(dst);
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Renames src to dst, replacing dst; copies and deletes when a rename is not possible.
     */
    public static void moveFile(String dst, String src) throws IOException {
        File target = new File(dst);
        if (target.exists()) {
            target.delete();
        }
        if (!new File(src).renameTo(target)) {
            copyFile(dst, src);
            new File(src).delete();
        }
    }

    /**
     * Writes src to dst as a JPEG no larger than UPLOAD_MAX_SIZE on its longest side, turned as
     * its EXIF orientation says. When src cannot be decoded, it is copied as it is.
     */
    public static void saveCompressed(String dst, String src) {
        Bitmap bitmap = decodeFile(src, UPLOAD_MAX_SIZE);
        try {
            if (bitmap == null) {
                copyFile(dst, src);
                return;
            }
            bitmap = rotate(scale(bitmap, UPLOAD_MAX_SIZE), getExifRotation(src));
            FileUtils.createFile(dst);
            OutputStream out = null;
            try {
                out = new FileOutputStream(dst);
                bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, out);
            } finally {
                IoUtils.closeQuietly(out);
            }
        } catch (IOException e) {
            LogUtils.warn("BitmapUtils", "save compressed " + src + " failed.", e);
        }
    }

    /**
     * A bitmap of the file or http(s) address, scaled down so its longest side is at most
     * maxSize; null when it cannot be read.
     */
    public static Bitmap loadBitmap(String pathOrUrl, int maxSize) {
        if (pathOrUrl == null) {
            return null;
        }
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            InputStream in = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(pathOrUrl).openConnection();
                in = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return bitmap == null ? null : scale(bitmap, maxSize);
            } catch (IOException e) {
                LogUtils.warn("BitmapUtils", "load bitmap " + pathOrUrl + " failed.", e);
                return null;
            } finally {
                IoUtils.closeQuietly(in);
            }
        }
        Bitmap bitmap = decodeFile(pathOrUrl, maxSize);
        return bitmap == null ? null : scale(bitmap, maxSize);
    }

    private static Bitmap decodeFile(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap scale(Bitmap bitmap, int maxSize) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= maxSize) {
            return bitmap;
        }
        float ratio = (float) maxSize / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * ratio)),
                Math.max(1, (int) (bitmap.getHeight() * ratio)), true);
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
