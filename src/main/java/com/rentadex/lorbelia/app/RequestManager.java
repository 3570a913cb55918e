/*
 * Lazily builds three shared Volley request queues, each on the BaseApplication instance, the
 * first time its accessor is called. Every accessor is static synchronized, so concurrent first
 * calls still create one queue each. Only the upload queue uses a custom HurlStack that stamps a
 * User-Agent header.
 */
package com.rentadex.lorbelia.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.HurlStack;

public class RequestManager {
	private static RequestQueue requestQueue;
	private static RequestQueue uploadQueue;
	private static RequestQueue imageQueue;

	/**
	 * Private so the class is used only through its static accessors.
	 */
	private RequestManager() {
	}

	public static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(BaseApplication.getInstance());
		}
		return requestQueue;
	}

	public static synchronized RequestQueue getUploadRequestQueue() {
		if (uploadQueue == null) {
			Context context = BaseApplication.getInstance();

			// Fallback header value if the package lookup throws.
			String userAgent = "volley/upload";
			try {
				String packageName = context.getPackageName();
				PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0 /* flags */);
				userAgent = packageName + "/" + info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				// keep the default user agent
			}

			// Final copy that the anonymous HurlStack below can capture.
			final String agent = userAgent;
			uploadQueue = Volley.newRequestQueue(context, new HurlStack() {
				@Override
				protected HttpURLConnection createConnection(URL url) throws IOException {
					// Every upload connection gets the agent, e.g. version code 12 gives
					// packageName/12.
					HttpURLConnection connection = super.createConnection(url);
					connection.setRequestProperty("User-Agent", agent);
					return connection;
				}
			}, 1);
		}
		return uploadQueue;
	}

	public static synchronized RequestQueue getImageRequestQueue() {
		if (imageQueue == null) {
			imageQueue = Volley.newRequestQueue(BaseApplication.getInstance());
		}
		return imageQueue;
	}
}
