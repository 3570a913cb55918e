package com.rentadex.lorbelia.gallery;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** 
 * 后面ImageInfo实现了子类
 * 
 */

public abstract class GalleryItem {

	public Rect bounds;
	
	public int scaleType = 2;

	public abstract int getFitMode();

	public Rect getBounds() {
		return bounds;
	}

	/**
	 * Always true here. Subclasses may override it.
	 */
	public boolean canShow(boolean reload) {
		return true;
	}

	/**
	 * 返回一个drawable 对象展示
	 * 
	 * @return 返回一个drawable 对象展示
	 */
	public abstract Drawable getAnimationDrawable();

	public int getProgress() {
		return 0;
	}

	public int getRotation() {
		return 0;
	}

	/**
	 * Compares the aspect ratio of the view with the drawable's:
	 * 1 when the drawable is relatively wider, 2 when relatively taller, 0 otherwise.
	 */
	public static int computeFitMode(Rect view, Drawable bitmap) {
		// Example: a 1080x1920 view and a 1000x1000 drawable give a ratio of 1080*1000/(1920*1000)
		// = 0.5625, so the result is 1.
		float viewWidth = view.width(), viewHeight = view.height();
		float w = bitmap.getIntrinsicWidth(), h = bitmap.getIntrinsicHeight();
		// Any zero or negative size returns 0, which avoids dividing by zero.
		if (viewWidth <= 0 || viewHeight <= 0 || w <= 0 || h <= 0) {
			return 0;
		}
		float ratio = viewWidth * h / (viewHeight * w);
		if (ratio < 1) {
			return 1;
		} else if (ratio > 1) {
			return 2;
		} else {
			return 0;
		}
	}

	public Rect getClipRect() {

		return null;

	}

}
