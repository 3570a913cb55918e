package com.rentadex.lorbelia.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.multipart.MultipartClientStack;

/**
 * Each queue is built lazily on first use. The getters are synchronized, so each queue is made
 * only once.
 */
public class RequestManager {
	private static RequestQueue requestQueue;
	private static RequestQueue uploadQueue;
	private static RequestQueue imageQueue;

	private RequestManager() {
	}

	public static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(BaseApplication.getApplication());
		}
		return requestQueue;
	}

	public static synchronized RequestQueue getUploadRequestQueue() {
		if (uploadQueue == null) {
			Context context = BaseApplication.getApplication();

			String userAgent = "volley/upload";
			try {
				String packageName = context.getPackageName();
				PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0 /* flags */);
				// The user agent becomes package name and version code, e.g. "pkg/12". It stays
				// "volley/upload" when the package lookup fails.
				userAgent = packageName + "/" + info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				// keep the default user agent
			}

			uploadQueue = Volley.newRequestQueue(context, new MultipartClientStack(AndroidHttpClient
					.newInstance(userAgent)), 1);
		}
		return uploadQueue;
	}

	public static synchronized RequestQueue getImageRequestQueue() {
		if (imageQueue == null) {
			imageQueue = Volley.b(BaseApplication.getApplication());
		}
		return imageQueue;
	}
}
