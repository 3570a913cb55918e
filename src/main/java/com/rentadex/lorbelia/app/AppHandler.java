package com.rentadex.lorbelia.app;

import android.os.Handler;
import android.os.Looper;

import com.rentadex.lorbelia.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's threads: one background worker that runs posted work in order (database, files,
 * network), and the main-thread handler. ThreadManager and AppExecutor are other names of it.
 */
public class AppHandler {

	private static Handler mainHandler;

	private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "AppHandler");
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * Runs r on the background worker, after the work posted before it. A throwable from r is
	 * logged and does not stop the worker.
	 */
	public static void post(final Runnable r) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					r.run();
				} catch (Throwable ex) {
					LogUtils.error("AppHandler", "background task ex.", ex);
				}
			}
		});
	}

	public static void execute(Runnable r) {
		post(r);
	}

	public static void executeAsync(Runnable r) {
		post(r);
	}

	public static void runOnBackground(Runnable r) {
		post(r);
	}

	public static void runInBackground(Runnable r) {
		post(r);
	}

	public static void runOnSubThread(Runnable r) {
		post(r);
	}

	public static void executeInBackground(Runnable r) {
		post(r);
	}

	/**
	 * Runs the step (usually a group of steps) on the background worker.
	 */
	public static void runStep(Runnable step) {
		post(step);
	}

	/**
	 * The handler of the main (UI) thread.
	 */
	public static synchronized Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	public static Handler getHandler() {
		return getMainHandler();
	}

	public static Handler getMainThreadHandler() {
		return getMainHandler();
	}
}
