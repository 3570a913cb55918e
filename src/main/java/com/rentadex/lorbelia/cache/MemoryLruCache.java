/*
 * Uses the multi-level LRU cache as Volley's in-memory image cache with String keys, sizing
 * bitmaps by their pixel bytes, Pair values by their second element and anything else as 12. In
 * dev builds an item over the large-size threshold shows a toast with its size in kilobytes.
 */
package com.rentadex.lorbelia.cache;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.ThreadManager;
import com.rentadex.lorbelia.utils.Global;

public class MemoryLruCache extends MQLruCache<String, Object> implements
		ImageLoader.ImageCache {
	private final String tag = "MemoryLruCache";
	
	@Override
	public void onLargeItem(String key, int size) {
		showLargeWarning(key, size);
	}

	@Override
	protected int sizeOf(String key, Object value) {
		return sizeOfItem(key, value);
	}

	public MemoryLruCache(int maxSize) {
		super(maxSize);
	}

	@SuppressWarnings("unchecked")
	protected int sizeOfItem(String key, Object value) {
		int bte = 12;
		if (value instanceof Pair<?, ?>) {
			// A Pair is taken to carry its own size as an Integer in second.
			bte = ((Pair<String, Integer>) value).second;
		} else if (value instanceof Bitmap) {
			Bitmap bitmap = (Bitmap) value;
			// For example, a 100x50 ARGB_8888 bitmap has 400 row bytes times 50 rows, which is
			// 20000.
			bte = bitmap.getRowBytes() * bitmap.getHeight();
		}
		return bte;
	}
	
	public void showLargeWarning(String key, int size){
		if(Global.isDev()){
			// Toasts must be shown from a Looper thread, so the warning is posted to the main
			// handler.
			ThreadManager.getMainThreadHandler().post(new Runnable(){

				@Override
				public void run() {
					// Integer division rounds down, so 20000 bytes shows as 19K.
					String text = "内存警告！" +key+ "内存为：" + size/1024 +"K";
					Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_LONG).show();
				}});
		}
	}

	@Override
	public Bitmap getBitmap(String key) {
		Log.v(tag, "Retrieved item from Mem Cache");
		// The value under a key passed to Volley is assumed to be a Bitmap; any other type throws
		// ClassCastException.
		return (Bitmap) this.get(key);
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		Log.v(tag, "Added item to Mem Cache");
		this.put(key, bitmap);
	}

}
