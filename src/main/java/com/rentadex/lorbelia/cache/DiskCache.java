package com.rentadex.lorbelia.cache;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The disk bitmap cache under the name its callers use.
 */
public class DiskCache extends DiskLruImageCache {

	public DiskCache(Context context, String diskCacheFolder,
			int diskCacheSize, Bitmap.CompressFormat compressFormat, int quality) {
		super(context, diskCacheFolder, diskCacheSize, compressFormat, quality);
	}

	public boolean contains(String key) {
		return containsKey(key);
	}

	public void put(String key, Bitmap data) {
		putBitmap(key, data);
	}
}
