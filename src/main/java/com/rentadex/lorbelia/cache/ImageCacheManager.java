/*
 * Lazy singleton that pairs a memory cache with a disk cache for bitmaps and builds a Volley
 * ImageLoader over the memory cache only. init must run before any get or put, because both caches
 * stay null until then and a call would throw NullPointerException.
 */
package com.rentadex.lorbelia.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.rentadex.lorbelia.app.VolleyQueues;

public class ImageCacheManager {

	private static ImageCacheManager instance;
	private ImageLoader.ImageCache memoryCache, diskCache;
	private ImageLoader volleyCache;

	public static ImageCacheManager getInstance() {
		if (instance == null)
			instance = new ImageCacheManager();
		return instance;
	}

	public void init(Context context, String diskCacheName,
			int diskCacheSizeInKB, int memCacheSizeInInt,
			Bitmap.CompressFormat compressFormat, int quality) {
		memoryCache = new MemoryCache(memCacheSizeInInt);
		diskCache = new DiskCache(context, diskCacheName, diskCacheSizeInKB,
				compressFormat, quality);
		volleyCache = new ImageLoader(VolleyQueues.getDiskCacheQueue(),
				memoryCache);
	}

	/**
	 * Looks in memory first, then on disk; a disk hit is returned without being copied into
	 * memory.
	 */
	public Bitmap get(String key) {
		Bitmap bitmap = memoryCache.getBitmap(key);
		if (bitmap == null)
			bitmap = diskCache.getBitmap(key);
		return bitmap;
	}

	public Bitmap getFromMemory(String key) {
		return memoryCache.getBitmap(key);
	}

	public Bitmap getFromDisk(String key) {
		return diskCache.getBitmap(key);
	}

	public ImageLoader.ImageCache getDiskCache() {
		return diskCache;
	}

	public void putToMemory(String key, Bitmap bitmap) {
		memoryCache.putBitmap(key, bitmap);
	}

	public void putToDisk(String key, Bitmap bitmap) {
		diskCache.putBitmap(key, bitmap);
	}

}
