/*
 * Pairs a Picture with the bounds given at construction; setBounds stores a separate bounds value,
 * and only the picture is exposed.
 */
package com.rentadex.lorbelia.widget;

import android.graphics.Picture;
import android.graphics.RectF;

public class PictureWithBounds {
	private Picture picture;
	private RectF bounds = null;
	private RectF originalBounds;

	PictureWithBounds(Picture picture, RectF bounds) {
		this.picture = picture;
		this.originalBounds = bounds;
	}

	void setBounds(RectF bounds) {
		this.bounds = bounds;
	}

	public Picture getPicture() {
		return picture;
	}
}
