/*
 * Receives a downloaded splash bitmap and stores it in the disk cache under the item's image url,
 * the key the splash manager later checks before it shows the image.
 */
package com.rentadex.lorbelia.app;

import android.graphics.Bitmap;

import com.rentadex.lorbelia.cache.DiskCache;
import com.lorbelia.protocol.CommonDataProto;

class SplashImageListener implements com.android.volley.Response.Listener<Bitmap> {

	final SplashManager manager;
	final DiskCache cache;
	final CommonDataProto.SplashItem item;

	SplashImageListener(SplashManager manager, DiskCache diskCache, CommonDataProto.SplashItem splashItem) {
		this.manager = manager;
		this.cache = diskCache;
		this.item = splashItem;
	}

	@Override
	public void onResponse(Bitmap response) {
		cache.put(item.getImgInfo().getImgurl(), response);
	}

}
