package com.rentadex.lorbelia.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.LogUtils;

import java.util.List;

/**
 * Uploads the pictures a web page asked for (H5UpLoadImgActivity) to the upload address of their
 * type, and posts event 3017 once every one of them has finished, uploaded or failed.
 */
public class PhotoUploadManager {

	private static PhotoUploadManager instance;

	protected int pending;

	public static synchronized PhotoUploadManager getInstance() {
		if (instance == null) {
			instance = new PhotoUploadManager();
		}
		return instance;
	}

	/**
	 * At most maxSelect of the paths go up, each as the file part numbered from base.
	 */
	public void upload(List<String> paths, int type, int maxSelect, int base) {
		final int count = Math.min(paths.size(), maxSelect);
		synchronized (this) {
			pending = count;
		}
		for (int i = 0; i < count; i++) {
			final String path = paths.get(i);
			ImageUploadRequest request = new ImageUploadRequest(AppConfig.getUploadUrl(type), new Response.Listener<byte[]>() {

				@Override
				public void onResponse(byte[] response) {
					synchronized (PhotoUploadManager.this) {
						if (--pending == 0) {
							BaseApplication.dataStore.sendEmptyMessage(3017);
						}
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					LogUtils.info("PhotoUploadManager", "upload failed: " + path + " | " + error);
					synchronized (PhotoUploadManager.this) {
						if (--pending == 0) {
							BaseApplication.dataStore.sendEmptyMessage(3017);
						}
					}
				}
			});
			request.addFile(String.valueOf(base + i), path);
			VolleyQueues.getUploadQueue().add(request);
		}
	}
}
