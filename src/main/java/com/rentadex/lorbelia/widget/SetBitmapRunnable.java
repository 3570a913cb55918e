/*
 * Holds a bitmap and a PortraitImageview so that the setImageBitmap call can run later, for
 * instance when posted to the UI thread.
 */
package com.rentadex.lorbelia.widget;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {
    final PortraitImageview imageView;
    final Bitmap bitmap;

    SetBitmapRunnable(PortraitImageview imageview, Bitmap bitmap) {
		super();
		this.imageView = imageview;
		this.bitmap = bitmap;
	}

	public void run() {
        imageView.setImageBitmap(bitmap);
    }
}
