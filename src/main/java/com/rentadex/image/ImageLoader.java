package com.rentadex.image;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.rentadex.lorbelia.cache.MemoryCache;
import com.rentadex.lorbelia.utils.ULog;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * A drawable that shows the picture of a URL. It shows the loading drawable until the picture is
 * loaded, then the picture (faded in), or the failed drawable when loading fails. Loading starts
 * when it is first drawn, or on startDownload. Loads of one URL share one URLState, and loaded
 * states stay in the memory cache, so a URL loaded before shows at once.
 * <p>
 * Status (getStatus): 0 loading, 1 loaded, 2 failed, 3 cancelled.
 */
public class ImageLoader extends Drawable implements Drawable.Callback, URLState.Callback {

    private static final String TAG = "ImageLoader";
    private static final int FADE_IN_MS = 300;

    static ImageLoaderConfig config;
    static Resources resources;
    /** Loaded states by URL, sized in bytes: an eighth of the heap. */
    static final MemoryCache memoryCache = new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
    static boolean paused = false;
    static final Object pauseLock = new Object();

    /**
     * For the schemes java.net has no handler for (albumthumb, svghex..., svgcircle...). Their
     * fetchers read the URL; nobody opens a connection on it.
     */
    private static final URLStreamHandler SCHEME_HANDLER = new URLStreamHandler() {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            throw new IOException("no connection for " + u);
        }
    };

    public interface OnDecodeListener {
        void onDecodeComplete(ImageLoader drawable);

        void onDecodeFailed(ImageLoader drawable, Throwable cause);
    }

    private final URL url;
    /** Null when the URL is unusable or no fetcher takes its scheme: the load has failed. */
    final URLState state;
    private final Resources res;
    private Drawable loadingDrawable;
    private Drawable failedDrawable;
    private Drawable currDrawable;
    private boolean decodeEnabled = true;
    private boolean fadeInImage = true;
    /** Uptime when the picture arrived, while it fades in; 0 otherwise. */
    private long loadedTime = 0;
    private long startTime = 0;
    private int alpha = 255;
    private ColorFilter colorFilter;
    private Object tag;
    private URLImageView targetView;
    private OnDecodeListener listener;

    ImageLoader(URL url, URLState state, Resources res, Drawable loadingDrawable, Drawable failedDrawable) {
        this.url = url;
        this.state = state;
        this.res = res;
        this.loadingDrawable = loadingDrawable != null || config == null ? loadingDrawable : config.getLoadingDrawable();
        this.failedDrawable = failedDrawable != null || config == null ? failedDrawable : config.getFailedDrawable();
        if (state != null) {
            if (state.loadState == 1 && state.constantState != null) {
                setCurrDrawable(state.constantState);
            } else {
                state.addCallback(this);
            }
        }
    }

    public static void init(Application app, ImageLoaderConfig imageConfig) {
        config = imageConfig;
        resources = app.getResources();
    }

    public static void clearMemoryCache() {
        memoryCache.evictAll();
    }

    /**
     * Drops the loaded pictures and forgets the loads in flight.
     */
    public static void release() {
        synchronized (memoryCache) {
            URLState.loadingStates.clear();
        }
        memoryCache.evictAll();
    }

    public static ImageLoader getDrawable(URL url, int reqWidth, int reqHeight, Drawable loadingDrawable,
            Drawable failedDrawable, boolean decode) {
        ImageLoader drawable = new ImageLoader(url, obtainState(url, reqWidth, reqHeight), resources,
                loadingDrawable, failedDrawable);
        drawable.decodeEnabled = decode;
        return drawable;
    }

    public static ImageLoader getDrawable(URL url, Drawable loadingDrawable, Drawable failedDrawable, boolean decode) {
        return getDrawable(url, 0, 0, loadingDrawable, failedDrawable, decode);
    }

    public static ImageLoader getDrawable(String url, int reqWidth, int reqHeight, Drawable loadingDrawable,
            Drawable failedDrawable) {
        return getDrawable(toURL(url), reqWidth, reqHeight, loadingDrawable, failedDrawable, true);
    }

    public static ImageLoader getDrawable(String url, int reqWidth, int reqHeight) {
        return getDrawable(url, reqWidth, reqHeight, null, null);
    }

    public static ImageLoader getDrawable(String url, Drawable loadingDrawable, Drawable failedDrawable) {
        return getDrawable(url, 0, 0, loadingDrawable, failedDrawable);
    }

    public static ImageLoader getDrawable(String url) {
        return getDrawable(url, 0, 0, null, null);
    }

    public static ImageLoader create(String url, int reqWidth, int reqHeight, Drawable loadingDrawable,
            Drawable failedDrawable) {
        return getDrawable(url, reqWidth, reqHeight, loadingDrawable, failedDrawable);
    }

    public static ImageLoader create(String url, int reqWidth, int reqHeight) {
        return getDrawable(url, reqWidth, reqHeight);
    }

    public static ImageLoader load(String url, int reqWidth, int reqHeight, Drawable loadingDrawable,
            Drawable failedDrawable) {
        return getDrawable(url, reqWidth, reqHeight, loadingDrawable, failedDrawable);
    }

    public static ImageLoader load(String url, int reqWidth, int reqHeight) {
        return getDrawable(url, reqWidth, reqHeight);
    }

    public static ImageLoader loadWithPlaceholder(String url, int reqWidth, int reqHeight,
            Drawable loadingDrawable, Drawable failedDrawable) {
        return getDrawable(url, reqWidth, reqHeight, loadingDrawable, failedDrawable);
    }

    public static ImageLoader loadDrawable(String url, int reqWidth, int reqHeight, Drawable loadingDrawable,
            Drawable failedDrawable) {
        return getDrawable(url, reqWidth, reqHeight, loadingDrawable, failedDrawable);
    }

    /**
     * A local path becomes a file URL; a scheme java.net doesn't know gets SCHEME_HANDLER.
     */
    static URL toURL(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        if (url.startsWith("/")) {
            url = "file://" + url;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            try {
                return new URL(null, url, SCHEME_HANDLER);
            } catch (MalformedURLException e2) {
                return null;
            }
        }
    }

    /**
     * The state loading or holding the URL, or a new one; the first request's size is the one
     * decoded. Null when the URL can't be loaded.
     */
    static URLState obtainState(URL url, int reqWidth, int reqHeight) {
        if (url == null) {
            return null;
        }
        URLState state = URLState.findByUrl(url.toString());
        if (state == null) {
            try {
                state = new URLState(url);
            } catch (NullPointerException e) {
                // No fetcher takes the scheme (or the loader is not initialised yet).
                if (config != null && config.loggingEnabled) {
                    ULog.warn(TAG, "no fetcher for " + url);
                }
                return null;
            }
            state.downloadParams.url = url;
            state.downloadParams.urlString = url.toString();
            state.downloadParams.reqWidth = reqWidth;
            state.downloadParams.reqHeight = reqHeight;
        }
        return state;
    }

    /**
     * A file downloaded and not decoded yet (URLState's 4) is still loading.
     */
    public int getStatus() {
        if (state == null) {
            return 2;
        }
        return state.loadState == 4 ? 0 : state.loadState;
    }

    public URL getURL() {
        return url;
    }

    public void startDownload() {
        if (state != null) {
            startTime = SystemClock.uptimeMillis();
            state.startDownload(null, null, null, decodeEnabled, true, 1f, false);
        }
    }

    /**
     * Loads again after a failed or cancelled load.
     */
    public void restartDownload() {
        if (state != null) {
            startTime = SystemClock.uptimeMillis();
            state.restartIfFailed(null, null, null, decodeEnabled, true, 1f, false);
        }
    }

    /**
     * Loads on the calling thread.
     */
    public void loadImmediately() {
        if (state != null) {
            startTime = SystemClock.uptimeMillis();
            state.startLoad(null, null, null, decodeEnabled, true, 1f);
        }
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        if (state != null && state.downloadTask != null) {
            return state.downloadTask.cancel(mayInterruptIfRunning);
        }
        return false;
    }

    public void setTargetView(URLImageView view) {
        targetView = view;
    }

    public void setListener(OnDecodeListener listener) {
        this.listener = listener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setFadeInImage(boolean fadeIn) {
        fadeInImage = fadeIn;
    }

    /**
     * Whether the loaded picture is kept in the memory cache for later requests of the URL.
     */
    public void setUseMemoryCache(boolean use) {
        if (state != null) {
            state.cacheEnabled = use;
        }
    }

    /**
     * The EXIF orientation of the loaded file.
     */
    public int getRotation() {
        return state == null ? 0 : state.exifOrientation;
    }

    /**
     * Whether the picture is drawn turned to its EXIF orientation already; it never is, the view
     * turns it.
     */
    public boolean isRotated() {
        return false;
    }

    /**
     * Whether the picture was decoded down to a requested size.
     */
    public boolean isSampled() {
        return state != null && state.downloadParams.reqWidth > 0 && state.downloadParams.reqHeight > 0;
    }

    /**
     * The drawable of the loaded picture (a BitmapDrawable, or an ImageDecoder for GIF and APNG),
     * null until loaded.
     */
    public Drawable getDecoder() {
        return currDrawable;
    }

    private void setCurrDrawable(ConstantState constantState) {
        currDrawable = constantState.newDrawable(res).mutate();
        currDrawable.setCallback(this);
        currDrawable.setBounds(getBounds());
        currDrawable.setAlpha(alpha);
        if (colorFilter != null) {
            currDrawable.setColorFilter(colorFilter);
        }
    }

    private Drawable getPlaceholder() {
        return getStatus() == 2 ? failedDrawable : loadingDrawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (state != null && state.loadState == 0 && state.activeCount == 0) {
            startDownload();
        }
        if (currDrawable == null) {
            Drawable placeholder = getPlaceholder();
            if (placeholder != null) {
                placeholder.setBounds(getBounds());
                placeholder.draw(canvas);
            }
            return;
        }
        long elapsed = loadedTime == 0 ? FADE_IN_MS : SystemClock.uptimeMillis() - loadedTime;
        if (elapsed < FADE_IN_MS) {
            if (loadingDrawable != null) {
                loadingDrawable.setBounds(getBounds());
                loadingDrawable.draw(canvas);
            }
            currDrawable.setAlpha((int) (alpha * elapsed / FADE_IN_MS));
            currDrawable.draw(canvas);
            currDrawable.setAlpha(alpha);
            invalidateSelf();
        } else {
            loadedTime = 0;
            currDrawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (currDrawable != null) {
            currDrawable.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        Drawable d = currDrawable != null ? currDrawable : getPlaceholder();
        return d == null ? -1 : d.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        Drawable d = currDrawable != null ? currDrawable : getPlaceholder();
        return d == null ? -1 : d.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (currDrawable != null) {
            currDrawable.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (currDrawable != null) {
            currDrawable.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return currDrawable != null ? currDrawable.getOpacity() : PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public void onPending(URLState state) {
    }

    @Override
    public void onStarted(URLState state) {
    }

    @Override
    public void onLoaded(URLState state) {
        setCurrDrawable(state.constantState);
        loadedTime = fadeInImage ? SystemClock.uptimeMillis() : 0;
        if (config != null && config.statisticsEnabled && startTime != 0) {
            ULog.debug(TAG, "loaded " + url + " in " + (SystemClock.uptimeMillis() - startTime) + " ms");
        }
        invalidateSelf();
        notifyLoadSucceeded();
    }

    @Override
    public void onProgress(int progress) {
        if (targetView != null) {
            targetView.onLoadProgressed(this, progress / 100);
        }
    }

    @Override
    public void onError(URLState state, Throwable e) {
        if (config != null && config.loggingEnabled) {
            ULog.warn(TAG, "load failed: " + url, e);
        }
        invalidateSelf();
        notifyLoadFailed(e);
    }

    @Override
    public void onCancelled(URLState state) {
        invalidateSelf();
    }

    void notifyLoadSucceeded() {
        if (listener != null) {
            listener.onDecodeComplete(this);
        }
        if (targetView != null && targetView != listener) {
            targetView.onLoadSucceeded(this);
        }
    }

    void notifyLoadFailed(Throwable e) {
        if (listener != null) {
            listener.onDecodeFailed(this, e);
        }
        if (targetView != null && targetView != listener) {
            targetView.onLoadFailed(this, e);
        }
    }
}
