// Stand-in for TuSDK's org.lasque.tusdk.impl.view.widget.TuProgressHub (no registry serves the SDK). It shows nothing (the
// stand-in SDK is ready at once).
package org.lasque.tusdk.impl.view.widget;

import android.content.Context;

public final class TuProgressHub {

    private TuProgressHub() {
    }

    public static void setStatus(Context context, String status) {
    }
}
