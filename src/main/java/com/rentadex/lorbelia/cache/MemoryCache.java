/*
 * Volley image cache that keeps bitmaps in the segmented LruCache, measures each value in bytes
 * and, in debug builds only, toasts a warning for oversize entries.
 */
package com.rentadex.lorbelia.cache;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;

import com.android.volley.toolbox.ImageLoader;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.utils.AppConfig;

public class MemoryCache extends LruCache<String, Object> implements ImageLoader.ImageCache {
	private final String tag = "MemoryLruCache";

	public void onOversize(String key, int size) {
		warnOversize(key, size);
	}

	protected int sizeOf(String k, Object v) {
		return computeSize(k, v);
	}

	public MemoryCache(int maxSize) {
		super(maxSize);
	}

	/**
	 * A Pair counts as its Integer second and a Bitmap as rowBytes times height, so a 100 by 50
	 * ARGB_8888 bitmap is 400 × 50 = 20000 bytes; anything else counts as 12.
	 */
	protected int computeSize(String key, Object value) {
		if (value instanceof Pair<?, ?>) {
			return ((Pair<?, Integer>) value).second;
		} else {
			if (value instanceof Bitmap) {
				Bitmap bitmap = (Bitmap) value;
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		}
		return 12;
	}

	public void warnOversize(String key, int size) {
		if (AppConfig.isDebug()) {
			AppHandler.getHandler().post(new MemoryWarningToast(this, key, size));
		}
	}

	@Override
	public Bitmap getBitmap(String key) {
		Log.v(tag, "Retrieved item from Mem Cache");
		// The cast throws ClassCastException if a non-Bitmap, such as a Pair, was stored under
		// this key.
		return (Bitmap) get(key);
	}

	@Override
	public void putBitmap(String arg0, Bitmap arg1) {
		Log.v(tag, "Added item to Mem Cache");
		put(arg0, arg1);
	}
}
