/*
 * Service that runs a named worker thread, CoreHandler, for as long as it lives, and below API 18
 * holds foreground state with an empty notification. onCreate starts the thread and onDestroy
 * stops it. The thread blocks on a queue of CoreMessage items until its running flag is cleared.
 */
package com.rentadex.lorbelia.app;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.rentadex.lorbelia.utils.LogUtils;

import java.util.concurrent.LinkedBlockingQueue;

public class CoreService extends Service {
	private CoreHandler handler;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.i("CoreService", "core service is destroy");
		if (handler != null) {
			// The volatile flag is cleared before the interrupt, so the thread woken from take
			// sees it false and leaves its loop.
			handler.running = false;
			handler.interrupt();
			handler = null;
		}
		stopForegroundCompat();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.i("CoreService", "core service is create");

		handler = new CoreHandler("core-handler");
		handler.start();

		startForegroundCompat();
	}

	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_REDELIVER_INTENT asks the system to restart the service if it is killed and to
		// redeliver the last intent.
		return START_REDELIVER_INTENT;
	}

	public static class CoreHandler extends Thread {
		private LinkedBlockingQueue<CoreMessage> messageQueue;
		private volatile boolean running;

		public CoreHandler(String name) {
			super(name);
			messageQueue = new LinkedBlockingQueue<CoreMessage>();
			running = true;
		}

		@Override
		public void run() {
			while (running) {
				try {
					CoreMessage msg = messageQueue.take();
				} catch (InterruptedException ex) {
					LogUtils.e("CoreService", "ex in CoreHander run()..", ex);
				}
			}
		}
	}

	public static class CoreMessage {

	}

	protected void startForegroundCompat() {
		// Foreground is only entered below JELLY_BEAN_MR2, and stopForegroundCompat uses the same
		// check so the two calls stay paired.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			startForeground(9999, new Notification());
		}
	}

	protected void stopForegroundCompat() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			stopForeground(true);
		}
	}
}
