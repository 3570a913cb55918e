/*
 * Geometry helpers for the gallery animations. computeScaledRect picks a scale and alignment for
 * an image inside a target area, and computeFitRect is its variant that allows enlarging. The
 * visibility helpers measure how much of a view its parent shows.
 */
package com.rentadex.lorbelia.gallery;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class AnimationUtils {

    /** 计算源图在目标区域内缩放并对齐后的rect。 */
    public static Rect computeScaledRect(int srcWidth, int srcHeight, int targetWidth, int targetHeight, boolean allowExpand) {
        float widthScale = 0, heightScale = 0;
        // srcTotalLen is the source height after scaling to the target width; 800x1200 into width
        // 1080 gives 1620. srcWidth must be non-zero.
        int srcTotalLen = srcHeight * targetWidth / srcWidth;
        int gravity = Gravity.CENTER;
        boolean verticalCenter = false;

        // 宽度不小于目标宽度的图
        if (srcWidth >= targetWidth) {

            // Wide images fit the width when the result is no taller than the target, fit the
            // height when up to 1.5 times taller, and pin to the top at width fit when taller
            // still. For example, 1080x2000 into 1080x1920 has srcTotalLen 2000, within 1.5 times,
            // so it scales by 0.96 to 1036x1920, centred at left 22.
            if (targetHeight >= srcTotalLen) {
                gravity = Gravity.CENTER;
                widthScale = heightScale = (float) targetWidth / srcWidth;
            } else if (targetHeight * 1.5f >= srcTotalLen && srcTotalLen > targetHeight) {
                widthScale = heightScale = (float) targetHeight / srcHeight;
                int scaledWidth = (int) (srcWidth * heightScale);
                gravity = Gravity.CENTER;
            } else if (srcTotalLen > targetHeight * 1.5) {
                gravity = Gravity.TOP;
                widthScale = heightScale = (float) targetWidth / srcWidth;
            } else {
                gravity = Gravity.CENTER;
                widthScale = heightScale = 1f;
            }
        }
        // 窄于目标宽度的图
        else {
            // 短于屏幕的图
            if (srcHeight < targetHeight) {

                // Narrow, short images are enlarged to the limiting side only if that side is at
                // least two thirds of the target. For example, 800x600 in 1080x1920 has
                // srcTotalLen 810 and 800*1.5 >= 1080, so it scales by 1.35 to 1080x810 at offset
                // (0, 555).
                if (targetHeight >= srcTotalLen) {
                    // 适当放大
                    if (srcWidth * 1.5f >= targetWidth) {
                        gravity = Gravity.CENTER;
                        widthScale = heightScale = (float) targetWidth / srcWidth;
                    } else {
                        gravity = Gravity.CENTER;
                        widthScale = heightScale = 1f;
                    }
                } else {
                    if (srcHeight * 1.5f >= targetHeight) {
                        gravity = Gravity.CENTER;
                        widthScale = heightScale = (float) targetHeight / srcHeight;
                    } else {
                        gravity = Gravity.CENTER;
                        widthScale = heightScale = 1f;
                    }
                }
            }
            // 高于屏幕的图
            else if (srcHeight > targetHeight) {
                // Narrow, tall images shrink to the target height when less than 1.5 times taller,
                // keep their size pinned to the top when taller, and stay centred at exactly 1.5
                // times.
                if (srcHeight < targetHeight * 1.5f) {
                    gravity = Gravity.CENTER;
                    widthScale = heightScale = (float) targetHeight / srcHeight;
                } else if (srcHeight > targetHeight * 1.5f) {
                    gravity = Gravity.TOP;
                    verticalCenter = true;
                    widthScale = heightScale = 1f;
                } else {
                    gravity = Gravity.CENTER;
                    widthScale = heightScale = 1f;
                }
            }
            // 其他情况，一样高
            else {
                gravity = Gravity.CENTER;
                widthScale = heightScale = 1f;
            }
        }

        // Without allowExpand, an enlarging scale is dropped and the source size is centred: the
        // 800x600 case gives 800x600 at (140, 660). Shrinking scales still apply.
        if (!allowExpand && widthScale > 1) {
            gravity = Gravity.CENTER;
        } else {
            srcWidth = (int) (srcWidth * widthScale);
            srcHeight = (int) (srcHeight * heightScale);
        }
        Rect rect = new Rect(0, 0, srcWidth, srcHeight);
        // CENTER offsets both axes, going negative when the rect exceeds the target. TOP with
        // verticalCenter centres only horizontally; TOP without it stays at the origin.
        if (gravity == Gravity.CENTER) {
            rect.offset((targetWidth - srcWidth) / 2, (targetHeight - srcHeight) / 2);
        } else if (gravity == Gravity.TOP && verticalCenter) {
            rect.offset((int) (targetWidth - srcWidth * widthScale) / 2, 0);
        }
        return rect;
    }

    /** 这里自动计算可以在target里面显示的rect。 */
    public static Rect computeFitRect(int srcWidth, int srcHeight, int targetWidth, int targetHeight) {
        return computeScaledRect(srcWidth, srcHeight, targetWidth, targetHeight, true);
    }

    /**
     * Starts from the view's padded content box and lets isVisibleInParent rewrite it.
     */
    public static Rect getVisibleRect(View v) {
        Rect r = new Rect(v.getPaddingLeft(), v.getPaddingTop(), v.getWidth() - v.getPaddingRight(), v.getHeight()
                - v.getPaddingBottom());
        isVisibleInParent(v, r);
        return r;
    }

    /**
     * Returns false for a zero-size view and true for one with no parent. Otherwise r is first
     * recentred in the view (a 100-wide view with left padding 10 and none on the right gives a
     * 90-wide r moved to left 5). The parent, which must be a ViewGroup, then clips it with the
     * negated scroll as offset.
     */
    public static boolean isVisibleInParent(View v, Rect r) {
        int width = v.getWidth();
        int height = v.getHeight();
        ViewGroup vg = (ViewGroup) v.getParent();
        Point offset = new Point();
        if (width > 0 && height > 0) {
            if (r == null) {
                r = new Rect();
                r.set(0, 0, width, height);
            }

            if (offset != null) {
                offset.set(-v.getScrollX(), -v.getScrollY());
            }
            r.offsetTo((width - r.width()) / 2, (height - r.height()) / 2);
            return vg != null ? vg.getChildVisibleRect(v, r, offset) : true;
        }
        return false;
    }
}
