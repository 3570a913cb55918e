/*
 * Holds one URL's shared image state: it downloads the image through a fetcher chosen by the URL's
 * protocol, optionally decodes the cached file, and turns the result into a constant state that
 * URLDrawable instances can share. A load starts through startDownload, which runs a background
 * task, or through startLoad, which fetches on the calling thread. In both cases fetchImage does
 * the work and its result or Throwable ends in notifyResult on the main thread. notifyResult sends
 * it to the pending, cancelled, error or loaded handlers, which walk the weakly held callbacks.
 * While loading, an instance is listed in loadingStates; once loaded it moves to
 * URLDrawable.memoryCache, and findByUrl searches both under the memoryCache lock.
 */
package com.rentadex.image;

import android.app.PendingIntent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.rentadex.lorbelia.utils.ULog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;

final class URLState extends Drawable.ConstantState {

	/**
	 * Turns on logging of the requested decode width and height in decodeCacheFile.
	 */
	private static boolean debugLog = true;
	
	URL url;
	/**
	 * Set by startDownload and cleared by notifyResult.
	 */
	DownloadAsyncTask downloadTask;
	
    /**
     * Applied to the paint or drawable of every constant state built in notifyLoaded.
     */
    boolean dither = true;
    
    /**
     * Request settings shared by fetch and decode; a successful fetcher decode writes
     * exifOrientation, frameCount and loopCount back into it.
     */
    ImageRequest downloadParams = new ImageRequest();

	ImageFetcher downloader;

	/**
	 * In-flight states by URL string, held weakly so an unreferenced state can still be collected;
	 * every access locks URLDrawable.memoryCache, not this map.
	 */
	static HashMap<String, WeakReference<URLState>> loadingStates = new HashMap<String, WeakReference<URLState>>();
    /**
     * Makes the decodeEnabled check in fetchImage atomic with the loadState check in
     * startDownload, so a decode request made during a download is not lost.
     */
    private final Object stateLock = new Object();

    private Vector<WeakReference<Callback>> callbacks = new Vector<WeakReference<Callback>>();
    /**
     * Last value passed to callbacks; reportProgress drops repeats of it.
     */
    int progress = 0;
    /**
     * Count of running loads; startDownload starts a task only at zero, and fetchImage decrements
     * it when it returns without decoding.
     */
    int activeCount = 0;
    /**
     * 0 before the file is fetched, 4 once fetched, 1 loaded, 2 failed, 3 cancelled.
     */
    int loadState = 0;

    /**
     * Non-null once notifyLoaded has built the shared state; startLoad returns early when it is
     * set.
     */
    Drawable.ConstantState constantState;

    int exifOrientation = 0;
    File cacheFile;

    boolean cacheEnabled = true;
    boolean decodeEnabled;

    /**
     * When true, progress is reported even while URLDrawable.paused is set, and waitIfBlocked
     * never blocks.
     */
    boolean allowMainThread = true;
    /**
     * Chooses the parallel or serial AsyncTask executor when the decode executor is not used.
     */
    boolean parallel = true;

    String key;
    
    int frameCount = 0;
    
    int loopCount = 0;
    
    /**
     * Marker result for an image file that was downloaded but not decoded,
     * because decoding was not requested yet.
     */
    final static Object pendingMarker = new Object();
    
    /**
     * Executor service for background image decoding.
     */
    final static ExecutorService decodeExecutor = new ThreadPoolExecutor(1, 1, 1,
                                                TimeUnit.SECONDS,
                                                new LinkedBlockingQueue<Runnable>(128),
                                                new ThreadFactory() {
        // Numbers the threads for their names; the pool keeps at most one thread.
        private final AtomicInteger counter = new AtomicInteger(1);
        
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "ImageDecodeTask #" + counter.getAndIncrement());
        }
    });

    /**
     * Main thread handler to report back our results
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Downloads and decodes the image in the background and reports progress
     * and the result back on the main thread.
     */
    class DownloadAsyncTask extends AsyncTask<URL, Integer, Object> implements ImageFetch {

		/**
		 * Runs on the AsyncTask worker thread.
		 */
		@Override
		protected Object doInBackground(URL... params) {
			return downloadInBackground(params);
		}

        @Override
        protected void onProgressUpdate(Integer... progress) {
            reportProgress(progress);
        }

		/**
		 * Returns a Throwable as the result instead of throwing it, so onPostExecute sends
		 * failures through notifyResult too.
		 */
		protected Object downloadInBackground(URL... params) {
			try {
				return fetchImage(params[0], this);
			} 
			catch (Throwable t) {
				return t;
			}
		}
		
		@Override
		protected void onPostExecute(Object result) {
			notifyResult(result);
		}
        
        protected void reportProgress(Integer... values) {
            // Only the last value of a batch matters, because progress is a level, not an
            // increment.
            final int progress = values[values.length - 1];
            if (progress == URLState.this.progress) {
                // We've already reported this progress.
                return;
            }
            URLState.this.progress = progress;
            // Progress is held back while loading is paused, unless this state may run on the main
            // thread.
            if (!URLDrawable.paused || allowMainThread) {
                synchronized (URLState.this.callbacks) {
                    int i = 0;
                    while (i < URLState.this.callbacks.size()) {
                        WeakReference<Callback> callback = URLState.this.callbacks.get(i);
                        if (callback == null || callback.get() == null) {
                            // The callback has been collected. Remove it.
                            URLState.this.callbacks.remove(i);
                            // Steps back after a removal so that the i++ below stays on the
                            // element that moved into slot i.
                            i--;
                            
                        } else {
                            callback.get().onProgress(progress);
                        }
                        i++;
                    }
                }
            }
        }

		@Override
		protected void onCancelled() {
			notifyCancelled();
		}

        /**
         * Called by the fetcher on the background thread; publishProgress hands the value to
         * onProgressUpdate on the main thread.
         */
        @Override
        public void updateProgress(int progress) {
            publishProgress(progress);
        }
    }
    
    /**
     * Interface for clients that wish to hook up callbacks for the drawable.
     */
    public static interface Callback {
    	
        /**
         * Sent when the file was fetched but decoding was not requested.
         */
        void onPending(URLState state);

        /**
         * Sent after the download task was handed to an executor.
         */
        void onStarted(URLState state);
        
        /**
         * When invoked, the result has been received and is ready to be used. The
         * callback is provided with the source state. From this, the client can extract
         * the computed result to something it needs.
         * 
         */
        void onLoaded(URLState state);
        
        /**
         * @param progress Download progress
         */
        void onProgress(int progress);
        
        /**
         * Notification that some fail has happened along the way.
         */
        void onError(URLState state, Throwable e);
        
        /**
         * Notification that a request was cancelled.
         */
        void onCancelled(URLState state);
    }
    
    /**
     * Runs fetchImage on the thread that runs it, and posts the result or the Throwable to the
     * main thread so that callbacks run there.
     */
    private class DecodeTask implements Runnable {
        URLState state;

        private URL sourceUrl;

        @Override
        public void run() {
        	Object result = null;
        	try {
                result = state.fetchImage(sourceUrl, null);
            } catch (Throwable e) {
            	mainHandler.post(state.new PostOnResult(e));
            	return;
            }
			mainHandler.post(state.new PostOnResult(result));
        }
    }
    
    /**
     * Carries a result or Throwable to notifyResult on the main thread.
     */
    private class PostOnResult implements Runnable {
    	Object result;
    	
    	public PostOnResult(Object result){
			this.result = result;
		}

		@Override
		public void run() {
			notifyResult(result);
		}
    }
    
    /**
     * Registers the state in loadingStates as soon as it is built, so findByUrl returns it before
     * any load has started; throws when no fetcher handles the URL's protocol.
     */
    URLState(URL url) {
        this.url = url;
        key = url.toString();
        this.downloader = URLDrawable.config.getFetcher(url.getProtocol());
        if (downloader == null) {
        	throw new NullPointerException("No comfortable downloader. url:"+url);
        }
        synchronized (URLDrawable.memoryCache) {
			loadingStates.put(key, new WeakReference<URLState>(this));
		}
    }

    void addCallback(Callback callback) {
        if (callback != null) {
            callbacks.add(new WeakReference<Callback>(callback));
        }
    }

    /**
     * Loads on the calling thread instead of on an executor, and does nothing when the image is
     * already loaded or a load is running. On the main thread the result goes straight to
     * notifyResult; from any other thread it is posted to the main thread.
     */
    void startLoad(Header[] headers, CookieStore cookies,  Object extra,
            boolean decodeEnabled, boolean cacheEnabled, float scale) {
        if (constantState != null || activeCount > 0) {
            return;
        }
        this.activeCount++;
        this.decodeEnabled = decodeEnabled;
        downloadParams.cookies = cookies;
        downloadParams.headers = headers;
        downloadParams.extra = extra;
        downloadParams.animationEnabled = cacheEnabled;
        downloadParams.scale = scale;

        Object result = null;
		try {
			result = fetchImage(url, new ImageFetch.ImageFetchOptions());
		} catch (Throwable t) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				notifyResult(t);
			} else {
				mainHandler.post(new PostOnResult(t));
			}
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			notifyResult(result);
		} else {
			mainHandler.post(new PostOnResult(result));
		}
    }

    void startDownload(Header[] headers, CookieStore cookies,  Object extra,
    		boolean decodeEnabled, boolean cacheEnabled, float scale, boolean squareCornerEnabled) {
        // First request: copy the settings and start a task. On Honeycomb and later the fetcher
        // may pick the single-thread decode executor, whose queue holds 128 tasks.
        if (activeCount == 0) {
            activeCount++;
            this.decodeEnabled = decodeEnabled;
            this.downloadParams.cookies = cookies;
            this.downloadParams.headers = headers;
            this.downloadParams.extra = extra;
            this.downloadParams.animationEnabled = cacheEnabled;
            this.downloadParams.scale = scale;
            this.downloadParams.squareCornerEnabled = squareCornerEnabled;
            URL url = this.url;
            downloadTask = new DownloadAsyncTask();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && downloader.useDecodeExecutor(downloadParams)) {
                    downloadTask.executeOnExecutor(decodeExecutor, url);
                } else if (parallel) {
                    Utils.executeParallel(downloadTask, url);
                } else {
                    Utils.executeSerially(downloadTask, url);
                }
                notifyStarted();
            } catch (RejectedExecutionException e) {
                activeCount--;
                notifyError(e);
            }
            
        } else if (!this.decodeEnabled && decodeEnabled) {
            // While loadState is still 0, fetchImage has not yet reached its decodeEnabled check,
            // so turning the flag on under the same lock makes the running task decode.
            synchronized (stateLock) {
                if (loadState == 0) {
                    this.decodeEnabled = true;
                    return; // The running task has not finished downloading; it will decode.
                }
            }
            // After a fetch without decode, fetchImage brought activeCount back to zero, so this
            // call takes the first branch and starts a new task that decodes.
            if (activeCount == 0) {
                // The earlier task finished without decoding; start again.
                startDownload(headers, cookies, extra, decodeEnabled, cacheEnabled, scale, squareCornerEnabled);
            }
        } else if (activeCount > 1) {
            // We're either downloading or just decoding. Do nothing. The callback
            // registered with the client will just wait.
        }
    }
    
    /**
     * Restarts only after a failure (2) or a cancel (3). Resetting activeCount to zero makes
     * startDownload take its first branch. Returns whether a restart happened.
     */
    boolean restartIfFailed(Header[] headers, CookieStore cookies,  Object extra,
            boolean decodeEnabled, boolean cacheEnabled, float scale, boolean squareCornerEnabled) {
        if (loadState == 2 || loadState == 3) {
            // Reset state and try again completely.
            activeCount = 0;
            loadState = 0;
            startDownload(headers, cookies, extra, decodeEnabled, cacheEnabled, scale, squareCornerEnabled);
            return true;
        }
        return false;
    }

    /**
     * Clears downloadTask, then picks the handler from the result's type; the pending marker is
     * checked first because it is a plain Object.
     */
    void notifyResult(Object result) {
	    this.downloadTask = null;
        if (result == pendingMarker) {
            notifyPending();
        } else if (result instanceof PendingIntent.CanceledException) {
            notifyCancelled();
        } else if (result instanceof Throwable) {
            notifyError((Throwable)result);
        } else {
            notifyLoaded(result);
        }
    }

    void notifyPending() {
        synchronized (this.callbacks) {
            int i = 0;
            while (i < this.callbacks.size()) {
                WeakReference<Callback> callback = this.callbacks.get(i);
                if (callback == null || callback.get() == null) {
                    // The callback has been collected. Remove it.
                    this.callbacks.remove(i);
                    i--;
                    
                } else {
                    callback.get().onPending(this);
                }
                i++;
            }
        }
    }

    void notifyLoaded(Object result) {
        // Drops the result when no load is counted as active.
        if(activeCount==0){
            return;
        }

        if (result instanceof Bitmap) {
        	BitmapDrawable bd = new BitmapDrawable(null, (Bitmap)result);
        	bd.setDither(dither);
            this.constantState = bd.getConstantState();
        } else if (result instanceof SliceBitmap) {
        	SliceBitmapDrawable.BitmapState bitmapState = new SliceBitmapDrawable.BitmapState(
        			(SliceBitmap)result);
        	bitmapState.paint.setDither(dither);
        	this.constantState = bitmapState;
        } else if (result instanceof AbstractGifImage) {
        	GifDrawable.GifState gifState = new GifDrawable.GifState((AbstractGifImage)result);
        	gifState.paint.setDither(dither);
        	this.constantState = gifState;
        } else if (result instanceof ApngImage) {
        	ApngDrawable.ApngState apngState = new ApngDrawable.ApngState((ApngImage)result);
        	apngState.paint.setDither(dither);
        	this.constantState = apngState;
        }

        // Records the result's byte size with the state; sizeOf counts types it does not know as
        // 0.
        Pair<URLState, Integer> state = new Pair<URLState, Integer>(this, sizeOf(result));
        // The state leaves loadingStates and enters memoryCache under the same lock, so findByUrl
        // finds it in one of the two at all times.
        synchronized(URLDrawable.memoryCache) {
	    	loadingStates.remove(key);
	        if (cacheEnabled) {
	            URLDrawable.memoryCache.put(key, state);
	        }
		}

        loadState = 1;
        synchronized (this.callbacks) {
            int i = 0;
            while (i < this.callbacks.size()) {
                WeakReference<Callback> callback = this.callbacks.get(i);
                if (callback == null || callback.get() == null) {
                    this.callbacks.remove(i);
                    i--;
                } else {
                    callback.get().onLoaded(this);
                }
                i++;
            }
            // Callbacks are cleared after loading, so each one gets onLoaded at most once.
            this.callbacks.clear();
        }

    }

    void notifyStarted() {
        synchronized (this.callbacks) {
            int i = 0;
            while (i < this.callbacks.size()) {
                WeakReference<Callback> callback = this.callbacks.get(i);
                if (callback == null || callback.get() == null) {
                    // The callback has been collected. Remove it.
                    this.callbacks.remove(i);
                    i--;
                    
                } else {
                    callback.get().onStarted(this);
                }
                i++;
            }
        }
    }    
    
    void notifyError(Throwable t) {
        // A failed load can be retried through restartIfFailed.
        loadState = 2; // failed

        synchronized (this.callbacks) {
            int i = 0;
            while (i < this.callbacks.size()) {
                WeakReference<Callback> callback = this.callbacks.get(i);
                if (callback == null || callback.get() == null) {
                    // The callback has been collected. Remove it.
                    this.callbacks.remove(i);
                    i--;
                    
                } else {
                    callback.get().onError(this, t);
                }
                i++;
            }
        }
    
    }

    void notifyCancelled() {
        // Also lets restartIfFailed restart; activeCount is decremented here, not in notifyResult.
        loadState = 3; // cancelled
        activeCount--;
        int i = 0;
        while (i < callbacks.size()) {
            synchronized (callbacks) {
                WeakReference<Callback> callback = callbacks.get(i);
                if (callback == null || callback.get() == null) {
                    // The callback has been collected. Remove it.
                    callbacks.remove(i);
                    i--;
                    
                } else {
                    callback.get().onCancelled(this);
                }
                i++;
            }
    
        }
    }

    @Override
	public int getChangingConfigurations() {
		// Returns 0, so the shared state does not depend on any configuration change.
		return 0;
	}

    @Override
	public Drawable newDrawable() {
		return new URLDrawable(this, null);
	}

    @Override
    public Drawable newDrawable(Resources res) {
        return new URLDrawable(this, res);
    }

    /**
     * Blocks while paused, fetches the file through the fetcher and records it in cacheFile. If
     * decoding is off it returns pendingMarker and marks the load as no longer active. Otherwise
     * it decodes, reports 10000 as the final progress and throws when the decode gives null, for
     * example when the file is missing.
     */
    Object fetchImage(URL url, ImageFetch handler) throws Throwable {
        waitIfBlocked();
        File file = cacheFile = downloader.fetch(downloadParams, handler);
        ULog.log("URLState", "load image, mCacheFile: "+cacheFile+" | mDecodeFile: "+decodeEnabled);
        synchronized (stateLock) {
            if (!decodeEnabled) {
                loadState = 4;
                activeCount--;
                return pendingMarker; // Will have to be decoded later
            }
        }
        loadState = 4;

        Object result = decodeCacheFile(file, handler);
        waitIfBlocked();
        handler.updateProgress(10000);
        if (result == null) {
            // Unsupported image format? Other problem?
            throw new NullPointerException("bitmap decode failed");
        }
        return result;
    }

	/**
	 * Asks the fetcher to decode first and keeps its result when non-null. Otherwise GIF and APNG
	 * files become animated images when the fetcher prefers native decoding or animation is on,
	 * and other files are decoded by BitmapFactory. Returns null only when the file is null or
	 * missing.
	 */
	private Object decodeCacheFile(File cacheFile, ImageFetch handler) throws Exception {
		Object result = null;
		if (cacheFile != null && cacheFile.exists()) {
			if (downloader != null) {
				result = downloader.decodeFile(cacheFile, downloadParams, handler);
				if (result != null) {
					exifOrientation = downloadParams.exifOrientation;
					this.frameCount = downloadParams.frameCount;
					this.loopCount= downloadParams.loopCount;
					return result;
				}
			}
			boolean useNative = downloader.useNativeDecoder();
			if (GifDrawable.isGifFile(cacheFile) && (useNative || downloadParams.animationEnabled)) {
				result = new NativeGifImage(
						cacheFile, useNative, false,
						downloadParams.reqWidth, downloadParams.reqHeight,
						downloadParams.scale);
			} else if(ApngImage.isApngFile(cacheFile)&& (useNative||downloadParams.animationEnabled)){
                result= new ApngImage(cacheFile,useNative);
            } else {
				String cacheFileName = cacheFile.getAbsolutePath();
				final BitmapFactory.Options bo = new BitmapFactory.Options();
				// The first pass reads only the image size into outWidth and outHeight, so the
				// sample size can be chosen before pixels are allocated.
				bo.inJustDecodeBounds = true;
				bo.inPreferredConfig = URLDrawable.config.bitmapConfig;
				// All three densities are equal, so BitmapFactory does not rescale for screen
				// density.
				bo.inDensity = DisplayMetrics.DENSITY_DEFAULT;
				bo.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
				bo.inScreenDensity = DisplayMetrics.DENSITY_DEFAULT;
				BitmapFactory.decodeFile(cacheFileName, bo);
				bo.inJustDecodeBounds = false;
                if (debugLog) {
                    ULog.log("URLState", "decode file params, w: "+downloadParams.reqWidth+" | h: "+downloadParams.reqHeight);
                }
				bo.inSampleSize = calculateSampleSize(bo, downloadParams.reqWidth, downloadParams.reqHeight);
				Bitmap bmp = BitmapFactory.decodeFile(cacheFileName, bo);
				if (bmp == null) {
					throw new IOException("decode cache file failed: "+cacheFileName);				
				}

				exifOrientation = new ExifInterface(cacheFileName).getAttributeInt(
				        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				
				// On Honeycomb and later, bitmaps that SliceBitmap.needSlice accepts are copied
				// into slices, and the original is recycled to free its memory.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && SliceBitmap.needSlice(bmp)) {
					
					SliceBitmap sb = new SliceBitmap(bmp);
			        bmp.recycle();
			        result = sb;
				} else {
					result = bmp;
				}			
			}
		}
		return result;
	}
	
	/**
	 * Returns a power of two, halving while both dimensions exceed the limits and the rounded
	 * ratio is at least 2. Example: a 4000x3000 image for 1000x750 gives ratio 4, so 2000x1500 and
	 * size 2; then ratio 2, so 1000x750 and size 4; 1000 is not above 1000, so the result is 4. A
	 * 1200x900 image has rounded ratio 1 and gets 1.
	 */
	private int calculateSampleSize(BitmapFactory.Options options, int maxContentWidth, int maxContentHeight) {
        int size = 1;
        // A limit of 0 or -1 means no limit, so the image is decoded at full size.
        if (maxContentWidth == 0 || maxContentHeight == 0 
                || maxContentWidth == -1 || maxContentHeight == -1) {
            return 1;
        }
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
		while(outHeight > maxContentHeight && outWidth > maxContentWidth) {
		    int h = Math.round(((float) outHeight / maxContentHeight));
            int w = Math.round(((float) outWidth / maxContentWidth));
			// The larger ratio counts, so the dimension that most exceeds its limit sets the pace.
			int sample = h > w ? h : w;
			if (sample < 2) {
			    return size;
			}
	        outWidth = outWidth / 2;
	        outHeight = outHeight / 2;
	        size *= 2;
		}
		return size;
	}

  	/**
  	 * Byte size for the memory cache entry; animated PNG and unknown types count as 0.
  	 */
  	private static int sizeOf(Object o)
	{
		if (o instanceof Bitmap) {
			return Utils.sizeInBytes((Bitmap)o);
		} else if (o instanceof SliceBitmap) {
			return ((SliceBitmap)o).getByteCount();
		} else if (o instanceof AbstractGifImage) {
			return ((AbstractGifImage)o).getByteSize();
		}
		return 0;
	}

  	private void waitIfBlocked() {
        // Blocks only worker threads, and only when main-thread use is off; URLDrawable.pauseLock
        // must be notified when pausing ends.
        if (!allowMainThread && Looper.myLooper()!=Looper.getMainLooper()) {
            // Defer all processing while loading is paused
        	synchronized (URLDrawable.pauseLock) {
        		while (URLDrawable.paused) {
        			try {
        				// An interrupt is swallowed and the loop waits again while the pause is
        				// still on.
        				URLDrawable.pauseLock.wait();
        			} catch (InterruptedException e) {
        			}
        		}
        	}
        }
  	}

    /**
     * Prefers an in-flight state whose weak reference is still live, then a cached Pair whose
     * first element is a URLState; returns null otherwise.
     */
    static URLState findByUrl(String url) {
        Pair cachedState;
        synchronized(URLDrawable.memoryCache) {
            WeakReference<URLState> state = loadingStates.get(url);
        	if (state != null && state.get() != null) {
        		return state.get();
        	}
        	
            cachedState = (Pair) URLDrawable.memoryCache.get(url);
        }
        if (cachedState != null && (cachedState.first instanceof URLState)) {
            return (URLState)cachedState.first;
        }
		return null;
	}
}
