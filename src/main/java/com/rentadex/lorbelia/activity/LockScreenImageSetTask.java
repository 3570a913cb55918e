/*
 * Puts a decoded Bitmap into the lock-screen activity's image view on the UI thread. Any exception
 * thrown while setting it is swallowed.
 */
package com.rentadex.lorbelia.activity;

import android.graphics.Bitmap;

class LockScreenImageSetTask implements Runnable {

	final LockScreenDecodeTask owner;
	final Bitmap bitmap;

	LockScreenImageSetTask(LockScreenDecodeTask owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		try {
			owner.activity.imageView.setImageBitmap(bitmap);
		} catch (Exception e) {
			
		}
	}
	
}
