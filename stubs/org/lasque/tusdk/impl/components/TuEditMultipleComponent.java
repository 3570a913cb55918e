// Stand-in for TuSDK's org.lasque.tusdk.impl.components.TuEditMultipleComponent (no registry serves the SDK). The editor hands
// back, on the main thread, the picture it was given: the same bitmap, and the same path (the
// temp file's when only a file was given).
package org.lasque.tusdk.impl.components;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.components.base.TuSdkComponent;

import java.io.File;

public class TuEditMultipleComponent {
    private final TuSdkComponent.TuSdkComponentDelegate delegate;
    private Bitmap image;
    private ImageSqlInfo imageSqlInfo;
    private File tempFile;

    public TuEditMultipleComponent(TuSdkComponent.TuSdkComponentDelegate delegate) {
        this.delegate = delegate;
    }

    public void setComponentOption(TuEditMultipleComponentOption option) {
    }

    public TuEditMultipleComponent setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public TuEditMultipleComponent setImageSqlInfo(ImageSqlInfo imageSqlInfo) {
        this.imageSqlInfo = imageSqlInfo;
        return this;
    }

    public TuEditMultipleComponent setTempFilePath(File tempFile) {
        this.tempFile = tempFile;
        return this;
    }

    public TuEditMultipleComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        return this;
    }

    public void showComponent() {
        final TuSdkResult result = new TuSdkResult();
        result.image = image;
        result.imageFile = tempFile;
        result.imageSqlInfo = imageSqlInfo;
        if (result.imageSqlInfo == null && tempFile != null) {
            result.imageSqlInfo = new ImageSqlInfo();
            result.imageSqlInfo.path = tempFile.getPath();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onComponentFinished(result, null, null);
            }
        });
    }
}
