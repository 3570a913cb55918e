/*
 * Holds image metadata and turns it into a bar-separated text form, which parse reads back from
 * the file part of a URL.
 */
package com.rentadex.lorbelia.data;

import java.net.URL;

public class ImageSpec {
    public int width;
    public int height;
    public long size;
    public int flag;
    public int quality;
    public int extra;
    public long timestamp;

    public String fileName;
    public long offset;
    public long length;
    public String path;

    /**
     * Writes six fields: name, width, height, size, a literal 0 and a fixed trailing constant. The
     * remaining fields are not written.
     */
    public static String format(ImageSpec spec) {
        StringBuilder str = new StringBuilder();
        str.append(spec.fileName).append("|");
        str.append(spec.width).append("|");
        str.append(spec.height).append("|");
        str.append(spec.size).append("|");
        str.append(0).append("|");
        str.append("201403010");
        return str.toString();
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        // Unlike format, this stops after size, so its output has four fields.
        str.append(fileName).append("|").append(width).append("|").append(height).append("|").append(size);
        return str.toString();
    }

    public static ImageSpec parse(URL src) {
        ImageSpec spec = null;

        try {
            // getFile includes the path and any query, so fields[0] takes everything up to the
            // first bar, leading slash included.
            String[] fields = src.getFile().split("\\|");

            spec = new ImageSpec();
            spec.fileName = fields[0];
            spec.width = Integer.parseInt(fields[1]);
            spec.height = Integer.parseInt(fields[2]);
            spec.size = Long.parseLong(fields[3]);

            // Index 6 is a seventh field, so text written by format, which has six, leaves extra
            // at 0.
            if (fields.length > 6) {
                spec.extra = Integer.parseInt(fields[6]);
            }
        } catch (Exception e) {
            // A short field list or a non-numeric width, height, size or extra yields null rather
            // than a partly filled spec.
            spec = null;
        }

        return spec;
    }
}
