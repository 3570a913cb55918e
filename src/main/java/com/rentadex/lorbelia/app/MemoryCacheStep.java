/*
 * Startup step that sets up image caching by the process name that ProcessNameStep stores in
 * mainProcessName. When that name equals the package name, the full ImageCacheManager is set up.
 * When it ends in "peak", ImageCacheHelper is used, and any other process gets nothing.
 */
package com.rentadex.lorbelia.app;

import android.graphics.Bitmap;

import com.rentadex.lorbelia.cache.ImageCacheManager;
import com.rentadex.lorbelia.image.ImageCacheHelper;
import com.rentadex.lorbelia.utils.FileUtils;

public class MemoryCacheStep extends Step {

    public static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    @Override
    protected boolean runSubSteps() {
        if (BaseApplication.packageName.equals(BaseApplication.mainProcessName)) {
            BaseApplication application = BaseApplication.getInstance();
            String cacheDirPath = FileUtils.getCachePath();
            // Cache size limit: 52428800 (50 × 1024 × 1024) when external storage is writable,
            // else 5242880, a tenth of that.
            int maxSize = FileUtils.isExternalStorageWritable() ? 52428800 : 5242880;
            // Memory budget is an eighth of the heap limit; for example, a maxMemory of 256 MB
            // gives 32 MB.
            int maxMemClass = (int) (Runtime.getRuntime().maxMemory() / 8);
            ImageCacheManager.getInstance().init(application, cacheDirPath, maxSize,
                    maxMemClass, compressFormat, 100);
        } else if (BaseApplication.mainProcessName.endsWith("peak")) {
            ImageCacheHelper.init(BaseApplication.getInstance());
        }

        return true;
    }

    @Override
    protected String getTag() {
        return "MemoryCacheStep";
    }

}
