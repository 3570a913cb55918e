// Stand-in for TuSDK's org.lasque.tusdk.core.TuSdk (no registry serves the SDK). init does nothing; the filters are ready at
// once; the editor hands back the picture it was given (see TuEditMultipleComponent).
package org.lasque.tusdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.gpuimage.extend.FilterManager;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.base.TuSdkComponent;

public final class TuSdk {

    private TuSdk() {
    }

    public static void enableDebugLog(boolean enable) {
    }

    public static void init(Context context, String appKey) {
    }

    public static void checkFilterManager(final FilterManager.FilterManagerDelegate delegate) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onFilterManagerInited(new FilterManager());
            }
        });
    }

    public static TuEditMultipleComponent editMultipleCommponent(Activity activity,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditMultipleComponent(delegate);
    }

    public static TuEditMultipleComponent editMultipleCommponent(TuFragment fragment,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditMultipleComponent(delegate);
    }
}
