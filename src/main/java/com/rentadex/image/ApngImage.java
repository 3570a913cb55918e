/*
 * Holds a still bitmap for an APNG file and detects APNG files by their chunk order. The
 * constructor decodes the file with BitmapFactory and fails when that returns null. isApngFile
 * walks the PNG chunks from the start of the file until it finds acTL, image data or the end of
 * the file.
 */
package com.rentadex.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * An animated PNG. Its frames are not played: it holds the default image, which is what a plain
 * PNG decoder shows.
 */
public class ApngImage {

    /**
     * The eight fixed bytes that begin every PNG file, read as one big-endian long.
     */
    private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;

    final Bitmap bitmap;

    public ApngImage(File file, boolean useNative) throws IOException {
        // BitmapFactory decodes only the default image, not the animation frames.
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("decode apng failed: " + file);
        }
    }

    /**
     * A PNG is animated when an acTL chunk comes before its first IDAT chunk.
     */
    static boolean isApngFile(File file) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            // readLong reads the first eight bytes big-endian, matching the constant's byte order.
            if (in.readLong() != PNG_SIGNATURE) {
                return false;
            }
            while (true) {
                // Each chunk is a 4-byte length, a 4-byte type, the data and a 4-byte CRC.
                int length = in.readInt();
                byte[] type = new byte[4];
                in.readFully(type);
                String name = new String(type, "ISO-8859-1");
                if (name.equals("acTL")) {
                    return true;
                }
                // Reaching image data or the end chunk without acTL means the file is a plain PNG.
                if (name.equals("IDAT") || name.equals("IEND")) {
                    return false;
                }
                // data and CRC
                long skip = length + 4L;
                while (skip > 0) {
                    long skipped = in.skip(skip);
                    // A skip that makes no progress ends the scan as not animated instead of
                    // looping forever.
                    if (skipped <= 0) {
                        return false;
                    }
                    skip -= skipped;
                }
            }
        } catch (EOFException e) {
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
