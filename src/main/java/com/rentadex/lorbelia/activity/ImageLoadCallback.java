package com.rentadex.lorbelia.activity;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a loaded introduction image to the screen width, keeping its proportions; height[0] receives
 * the height it gets.
 */
class ImageLoadCallback implements Transformation {
	final ServiceIntroductionsActivity activity;

	final int[] height;

	final int width;

	ImageLoadCallback(ServiceIntroductionsActivity activity, int[] height, int width) {
		this.activity = activity;
		this.height = height;
		this.width = width;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		height[0] = source.getHeight() * width / source.getWidth();
		if (source.getWidth() == width) {
			return source;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(source, width, height[0], true);
		source.recycle();
		return scaled;
	}

	@Override
	public String key() {
		return "width=" + width;
	}
}
