/*
 * Startup step that installs the app-wide image loader. It creates a UrlDrawableManager, hands it
 * to ImageLoader, then sets one disk cache directory for both ImageDiskCache and
 * DefaultImageConfig. The manager picks an image fetcher per URL scheme, reusing some fetchers and
 * creating others per request, and supplies transparent drawables for the loading and failure
 * states.
 */
package com.rentadex.lorbelia.app;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.rentadex.image.Utils;
import com.rentadex.image.ImageFetcher;
import com.rentadex.image.ImageLoader;
import com.rentadex.image.ImageLoaderConfig;
import com.rentadex.lorbelia.image.AlbumThumbFetcher;
import com.rentadex.lorbelia.image.DefaultImageConfig;
import com.rentadex.lorbelia.image.FileImageFetcher;
import com.rentadex.lorbelia.image.HttpImageFetcher;
import com.rentadex.lorbelia.image.ImageDiskCache;
import com.rentadex.lorbelia.image.ImageUrlUtils;
import com.rentadex.lorbelia.image.SvgCircleFetcher;
import com.rentadex.lorbelia.utils.FileUtils;

import java.io.File;

/**
 * 初始化UrlDrawable
 */
public class InitUrlDrawableStep extends Step {

    /**
     * Application中的图片加载器
     */
    public static UrlDrawableManager imageManager;
    /**
     * Like imageManager, this is assigned only by runSubSteps, so both stay null until this step
     * has run.
     */
    public static ImageDiskCache diskCache;

    @Override
    protected boolean runSubSteps() {
        final BaseApplication app = BaseApplication.getInstance();
        imageManager = new UrlDrawableManager(app);
        ImageLoader.init(app, imageManager);
        File cachePath = new File(FileUtils.getUrlDrawableCachePath());
        if (cachePath == null) {
            cachePath = Utils.getDiskCacheDir(app);
        }
        diskCache = new ImageDiskCache(cachePath);
        // The same directory object feeds both the disk cache and the default image config, so
        // they read and write one location.
        DefaultImageConfig.cacheDir = cachePath;
        return true;
    }

    @Override
    protected String getTag() {
        return "InitUrlDrawableStep";
    }

    /**
     * Picks the fetcher by scheme. Exact names are tested before prefixes, so "http" and "https"
     * share one fetcher, and any scheme starting with "svghex" (for example "svghex2") shares the
     * ImageUrlUtils fetcher. An unknown scheme yields null.
     */
    public static class UrlDrawableManager extends ImageLoaderConfig {
        private ImageFetcher httpLoader;
        private ImageFetcher albumThumbLoader;
        private ImageFetcher svgHexLoader;

        public UrlDrawableManager(Application app) {
            super(app);
            this.loggingEnabled = false;
            this.statisticsEnabled = false;
        }

        @Override
        public ImageFetcher getFetcher(String scheme) {
            // scheme must not be null: the equals checks tolerate null, but a null that reaches
            // startsWith throws.
            ImageFetcher loader = null;
            if ("albumthumb".equals(scheme)) {
                if (this.albumThumbLoader == null) {
                    albumThumbLoader = new AlbumThumbFetcher();
                }
                loader = this.albumThumbLoader;
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                if (this.httpLoader == null) {
                    this.httpLoader = new HttpImageFetcher();
                }
                loader = this.httpLoader;
            } else if ("file".equals(scheme)) {
                // file and svgcircle get a fresh fetcher on every call, while albumthumb, http(s)
                // and svghex are created on first use and kept in the fields above.
                loader = new FileImageFetcher(
                        BaseApplication.getContext().getResources());
            } else if (scheme.startsWith("svghex")) {
                if (this.svgHexLoader == null) {
                    this.svgHexLoader = new ImageUrlUtils();
                }
                loader = this.svgHexLoader;
            } else if (scheme.startsWith("svgcircle")) {
                loader = new SvgCircleFetcher();
            }
            return loader;
        }

        @Override
        protected Drawable getFailedDrawable() {
            // Color 0 is fully transparent, so failed and loading images show nothing rather than
            // a placeholder.
            return new ColorDrawable(0);
        }

        @Override
        protected Drawable getLoadingDrawable() {
            return new ColorDrawable(0);
        }
    }

}
