/*
 * Parses SVG markup with an XmlPullParser and records its filled shapes into a Picture of the
 * requested size. parse walks the start tags in document order. The svg tag opens the recording
 * and sets up the scaling. Each later tag first gets the shared Paint's colour from its fill
 * attribute, then drawShape draws it if it is a known shape. readViewBox, readFill and number turn
 * attribute strings into geometry and colours. Any parse failure comes out as an
 * IllegalArgumentException, and the input stream is closed in every case.
 */
package com.rentadex.lorbelia.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the simple SVG shapes of the raw resources (circle, ellipse, rect and polygon, filled) and
 * records them as a Picture scaled from the SVG's viewBox (or width and height) to the size asked.
 */
public class SVGParser {

    /**
     * The returned bounds are always 0,0,width,height, whatever the SVG declares; the caller need
     * not close the stream.
     */
    public static PictureWithBounds parse(InputStream in, int width, int height) {
        Picture picture = new Picture();
        RectF bounds = new RectF(0, 0, width, height);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            // Stays null until the svg tag is seen, so shapes before it are skipped and nothing is
            // recorded for a document without one.
            Canvas canvas = null;
            // One Paint serves all shapes; only its colour changes per tag, so every shape is
            // drawn filled and anti-aliased.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("svg".equals(tag)) {
                        canvas = picture.beginRecording(width, height);
                        RectF viewBox = readViewBox(parser);
                        // A missing or zero-sized box leaves the canvas unscaled, so coordinates
                        // are drawn as raw pixels.
                        if (viewBox != null && viewBox.width() > 0 && viewBox.height() > 0) {
                            // Scale first, then translate in viewBox units: with viewBox "10 10
                            // 100 50" and a 200x100 size, the scale is 2,2 and the point (10,10)
                            // lands at 0,0 while (110,60) lands at 200,100.
                            canvas.scale(width / viewBox.width(), height / viewBox.height());
                            canvas.translate(-viewBox.left, -viewBox.top);
                        }
                    } else if (canvas != null) {
                        // The fill is read for every tag after svg, not only for drawable shapes,
                        // so a malformed fill on any tag fails the whole parse.
                        paint.setColor(readFill(parser));
                        drawShape(canvas, parser, tag, paint);
                    }
                }
                event = parser.next();
            }
            if (canvas != null) {
                picture.endRecording();
            }
        } catch (Exception e) {
            // NumberFormatException from bad numbers and IllegalArgumentException from bad colours
            // both arrive here wrapped.
            throw new IllegalArgumentException("SVG parse error", e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing more to read
            }
        }
        return new PictureWithBounds(picture, bounds);
    }

    private static RectF readViewBox(XmlPullParser parser) {
        String viewBox = parser.getAttributeValue(null, "viewBox");
        if (viewBox != null) {
            // Splits on runs of spaces and commas, so "0,0,100,50" and "0 0 100 50" both give four
            // parts.
            String[] v = viewBox.trim().split("[\\s,]+");
            if (v.length == 4) {
                float left = Float.parseFloat(v[0]);
                float top = Float.parseFloat(v[1]);
                // Width and height become right and bottom edges: "0 0 100 50" gives
                // RectF(0,0,100,50).
                return new RectF(left, top, left + Float.parseFloat(v[2]), top + Float.parseFloat(v[3]));
            }
        }
        // Without a four-part viewBox, the width and height attributes act as the box, and 0 is
        // used when one is missing.
        float w = number(parser, "width", 0);
        float h = number(parser, "height", 0);
        return new RectF(0, 0, w, h);
    }

    private static int readFill(XmlPullParser parser) {
        String fill = parser.getAttributeValue(null, "fill");
        // A fill that is absent or not a hex colour (a name, none, url) is drawn black.
        if (fill == null || !fill.startsWith("#")) {
            return Color.BLACK;
        }
        // Three-digit shorthand is doubled digit by digit before parsing, for example "#abc"
        // becomes "#aabbcc".
        if (fill.length() == 4) {
            char r = fill.charAt(1);
            char g = fill.charAt(2);
            char b = fill.charAt(3);
            fill = "#" + r + r + g + g + b + b;
        }
        return Color.parseColor(fill);
    }

    private static void drawShape(Canvas canvas, XmlPullParser parser, String tag, Paint paint) {
        if ("circle".equals(tag)) {
            canvas.drawCircle(number(parser, "cx", 0), number(parser, "cy", 0), number(parser, "r", 0), paint);
        } else if ("ellipse".equals(tag)) {
            float cx = number(parser, "cx", 0);
            float cy = number(parser, "cy", 0);
            float rx = number(parser, "rx", 0);
            float ry = number(parser, "ry", 0);
            canvas.drawOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), paint);
        } else if ("rect".equals(tag)) {
            float x = number(parser, "x", 0);
            float y = number(parser, "y", 0);
            canvas.drawRect(x, y, x + number(parser, "width", 0), y + number(parser, "height", 0), paint);
        } else if ("polygon".equals(tag)) {
            String points = parser.getAttributeValue(null, "points");
            if (points == null) {
                return;
            }
            String[] v = points.trim().split("[\\s,]+");
            Path path = new Path();
            // Reads x,y pairs, and an odd trailing value is ignored: "0,0 10,0 10,10" gives
            // moveTo(0,0), lineTo(10,0), lineTo(10,10), then close.
            for (int i = 0; i + 1 < v.length; i += 2) {
                float x = Float.parseFloat(v[i]);
                float y = Float.parseFloat(v[i + 1]);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    private static float number(XmlPullParser parser, String name, float def) {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return def;
        }
        // Strips "px" so "12px" reads as 12; other units or text throw NumberFormatException.
        return Float.parseFloat(value.replace("px", "").trim());
    }
}
