/*
 * Gives a BaseImageView subclass its bitmap as a view-sized rendering of an SVG raw resource. The
 * resource id comes from the svg_raw_resource attribute when the view is built from XML. The
 * static getSvgBitmap draws that SVG through SVGParser, or falls back to a black rectangle when
 * the id is 0.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.rentadex.lorbelia.R;

/**
 * An image cut to the shape of an SVG raw resource (svg_raw_resource); without one it is a plain
 * rectangle.
 */
public class SvgImageView extends BaseImageView {

    /**
     * 0 means no resource; it stays 0 for the code-only constructor, which reads no attributes.
     */
    private int svgRawResourceId;

    public SvgImageView(Context context) {
        super(context);
    }

    public SvgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SvgImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomShapeImageView);
        // Falls back to 0 when the attribute is missing, which selects the black-rectangle path.
        svgRawResourceId = a.getResourceId(R.styleable.CustomShapeImageView_svg_raw_resource, 0);
        a.recycle();
    }

    /** A width x height bitmap of the SVG shape in its own colours, or a black rectangle for 0. */
    public static Bitmap getSvgBitmap(Context context, int width, int height, int svgRawResourceId) {
        // Bitmap.createBitmap rejects a zero width or height, so the sizes passed must already be
        // positive.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (svgRawResourceId > 0) {
            // SVGParser closes the raw resource stream itself and scales the SVG's viewBox to
            // exactly width x height.
            canvas.drawPicture(SVGParser.parse(context.getResources().openRawResource(svgRawResourceId),
                    width, height).getPicture());
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            canvas.drawRect(new RectF(0, 0, width, height), paint);
        }
        return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        // Uses the view's current size, so it gives the intended result only after layout has set
        // a width and height.
        return getSvgBitmap(context, getWidth(), getHeight(), svgRawResourceId);
    }
}
