package com.rentadex.lorbelia.gallery;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class RectUtils {

    /**
     * Get an adapted rect of source rect with given width and height and others.
     * 
     * @param rawWidth
     * @param rawHeight
     * @param dstWidth
     * @param dstHeight
     * @param over: if enlarge the rect to fit the dst
     */
    public static Rect fitRect(int rawWidth, int rawHeight, int dstWidth, int dstHeight, boolean over) {
        // Example: a 2000x1000 image in a 1000x1500 view gives dstH 500, which fits, so scale is
        // 0.5 and the result is (0, 500, 1000, 1000), centred.
        float scale = 1;
        // Height after fitting to the width; integer division, and rawWidth 0 throws.
        int dstH = (rawHeight * dstWidth / rawWidth);
        boolean kgt = false;

        int gravity = Gravity.CENTER;
        // raw width not smaller than the view width
        if (rawWidth >= dstWidth) {
            if (dstHeight >= dstH) {
                scale = dstWidth * 1f / rawWidth;
            } else if (dstHeight * 1.5f >= dstH && dstH > dstHeight) {
                // fit the height when the scaled height is within 1.5x of view height
                scale = dstHeight * 1f / rawHeight;
                int scaledWidth = (int) (rawWidth * scale);
            } else if (dstH > dstHeight * 1.5) {
                // align to the top when the scaled height exceeds 1.5x of view height
                scale = dstWidth * 1f / rawWidth;
                gravity = Gravity.TOP;
            }
        } else {
            // Narrower than the view: scale stays 1 unless within 1.5x of the fitting size;
            // 500x400 in 1080x1920 stays 500x400 at (290, 760).
            if (rawHeight < dstHeight) {
                if (dstHeight >= dstH) {
                    if (rawWidth * 1.5f >= dstWidth)
                        scale = dstWidth * 1f / rawWidth;
                } else if (rawHeight * 1.5f >= dstHeight) {
                    scale = dstHeight * 1f / rawHeight;
                }
            } else if (rawHeight > dstHeight) {
                // Taller than 1.5x the view: scale 1, top-aligned and centred horizontally.
                if (rawHeight < dstHeight * 1.5f) {
                    scale = dstHeight * 1f / rawHeight;
                } else if (rawHeight > dstHeight * 1.5f) {
                    gravity = Gravity.TOP;
                    kgt = true;
                }
            }
        }

        // Without over the rect is never enlarged, and top alignment falls back to centre.
        if (!over && scale > 1) {
            scale = 1;
            gravity = Gravity.CENTER;
        }

        rawWidth = (int) (rawWidth * scale);
        rawHeight = (int) (rawHeight * scale);
        Rect dst = new Rect(0, 0, rawWidth, rawHeight);

        if (gravity == Gravity.CENTER) {
            dst.offset((dstWidth - rawWidth) / 2, (dstHeight - rawHeight) / 2);
        } else if (gravity == Gravity.TOP && kgt) {
            int offsetWidth = (int) ((dstWidth - rawWidth * scale) / 2);
            dst.offset(offsetWidth, 0);
        }

        return dst;
    }

    /**
     * Get an adapted rect of source rect with given width and height.
     * 
     * @param rawWidth
     * @param rawHeight
     * @param dstWidth
     * @param dstHeight
     */
    public static Rect fitRect(int rawWidth, int rawHeight, int dstWidth, int dstHeight) {
        return fitRect(rawWidth, rawHeight, dstWidth, dstHeight, true);
    }

    /**
     * Returns a visible rect of a view,the shift is caused by scrolling
     * 
     * @param v The specific view.
     * @return The rect of the view.
     */
    public static Rect getViewBounds(View v) {
       // Padding-inset rect, then centred and clipped by isVisibleRect; the visibility result is
       // not used.
       Rect r = new Rect(v.getPaddingLeft(), v.getPaddingTop(), v.getWidth()
               - v.getPaddingRight(), v.getHeight() - v.getPaddingBottom());
       isVisibleRect(v,r);
       return r;
    }

    /**
     * Centers the given rect in the view and clips it to the part visible in the parent.
     * 
     * @param v The specific view;
     * @param r The given rect;
     * @return The visibility of the view's rect.
     */
    public static boolean isVisibleRect(View v, Rect r) {
        // Returns false and leaves r unchanged for a zero-size view; v's parent must be a
        // ViewGroup or null, and null counts as visible.
        Point offest=new Point();
        int width = v.getWidth();
        int height = v.getHeight();
        ViewGroup parent = (ViewGroup) v.getParent();
        boolean isVisible = false;
        if (width > 0 && height > 0) {
            if (r == null) {
                r = new Rect();
                r.set(0, 0, width, height);
            }
            if (offest!=null) {
                offest.set(-v.getScrollX(), -v.getScrollY());
            }
            // Shifts r by half the spare space: in a 200x100 view, r (10, 10, 190, 90) becomes
            // (20, 20, 200, 100).
            r.offset((width - r.width()) / 2, (height - r.height()) / 2);
            isVisible = parent == null || parent.getChildVisibleRect(v, r, offest);
        }
        return isVisible;
    }
}
