/*
 * Decodes the lock-screen message's Base64 image data (NO_WRAP) into a Bitmap, then hands the
 * result to LockScreenImageSetTask.
 */
package com.rentadex.lorbelia.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.rentadex.lorbelia.utils.LogUtils;

class LockScreenDecodeTask implements Runnable {

	final LockScreenActivity activity;

	LockScreenDecodeTask(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			byte[] data = Base64.decode(activity.systemMsg.getImageRawdata(),
					Base64.NO_WRAP);
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			LogUtils.error("LockScreenActivity", "decode bitmap ex.", e);
		}
		// A thrown exception or a null result from decodeByteArray leaves bitmap null, and then
		// nothing is posted. The view is set through runOnUiThread because views may only be
		// touched on the UI thread.
		if (bitmap != null) {
			activity.runOnUiThread(new LockScreenImageSetTask(this, bitmap));
		}
	}
	
}
