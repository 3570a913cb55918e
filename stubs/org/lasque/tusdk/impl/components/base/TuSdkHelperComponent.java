// Stand-in for TuSDK's org.lasque.tusdk.impl.components.base.TuSdkHelperComponent (no registry serves the SDK).
package org.lasque.tusdk.impl.components.base;

import android.app.Activity;

public class TuSdkHelperComponent {
    private final Activity activity;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    public Activity activity() {
        return activity;
    }
}
