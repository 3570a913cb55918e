// Stand-in for the EZVIZ SDK's com.videogo.realplay.RealPlayerManager (no registry serves the SDK). It holds the handler that
// the play task reports to; there is no video to draw on the surface.
package com.videogo.realplay;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

public class RealPlayerManager {
    Handler handler;

    public RealPlayerManager(Context context) {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPlaySurface(SurfaceHolder holder) {
    }
}
