package com.rentadex.lorbelia.activity;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a loaded introduction image to the screen width, keeping its proportions; h[0] receives
 * the height it gets.
 */
class ImageLoadCallback implements Transformation {
	final ServiceIntroductionsActivity activity;

	final int[] h;

	final int width;

	ImageLoadCallback(ServiceIntroductionsActivity activity, int[] h, int width) {
		this.activity = activity;
		this.h = h;
		this.width = width;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		h[0] = source.getHeight() * width / source.getWidth();
		if (source.getWidth() == width) {
			return source;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(source, width, h[0], true);
		source.recycle();
		return scaled;
	}

	@Override
	public String key() {
		return "width=" + width;
	}
}
