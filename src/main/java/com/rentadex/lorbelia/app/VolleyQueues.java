/*
 * Lazily creates three process-wide Volley request queues, each on first request; the synchronized
 * getters keep a single instance of each. The default and disk cache queues are built the same way
 * but are separate queues. The upload queue sends its own User-Agent header.
 */
package com.rentadex.lorbelia.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Volley 的消息队列
 */
public class VolleyQueues {

	private static RequestQueue defaultQueue;

	private static RequestQueue uploadQueue;
	
	private static RequestQueue diskCacheQueue;

	public static synchronized RequestQueue getDefaultQueue() {
		if (defaultQueue == null) {
			defaultQueue = Volley.newRequestQueue(BaseApplication.getInstance());
		}
		return defaultQueue;
	}

	public static synchronized RequestQueue getUploadQueue() {
		if (uploadQueue == null) {
			Context context = BaseApplication.getInstance();
			// Fallback used when the package lookup fails; otherwise the agent becomes
			// packageName/versionCode.
			String userAgent = "volley/upload";
			try {
				String packageName = context.getPackageName();
				PackageInfo info = context.getPackageManager()
						.getPackageInfo(packageName, 0);
				userAgent = packageName + "/" + info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {}

			final String agent = userAgent;
			// Overriding createConnection sets the header on every connection this queue opens.
			uploadQueue = Volley.newRequestQueue(context, new HurlStack() {
				@Override
				protected HttpURLConnection createConnection(URL url) throws IOException {
					HttpURLConnection connection = super.createConnection(url);
					connection.setRequestProperty("User-Agent", agent);
					return connection;
				}
			}, 1);
		}

		return uploadQueue;
	}
	

	public static synchronized RequestQueue getDiskCacheQueue() {
		
		if(diskCacheQueue == null){
			diskCacheQueue = Volley.newRequestQueue(BaseApplication.getInstance());
		}
		
		return diskCacheQueue;
	}
}
