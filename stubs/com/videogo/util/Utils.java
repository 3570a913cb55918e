// Stand-in for the EZVIZ SDK's com.videogo.util.Utils (no registry serves the SDK).
package com.videogo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import android.widget.Toast;

public final class Utils {

    private Utils() {
    }

    public static String getErrorTip(Context context, int resId, int errorCode) {
        return context.getString(resId) + " (" + errorCode + ")";
    }

    public static void showToast(Context context, int resId, int errorCode) {
        Toast.makeText(context, getErrorTip(context, resId, errorCode), Toast.LENGTH_SHORT).show();
    }

    /**
     * The play view's size for a height/width ratio: the screen's width in portrait, the whole
     * screen in landscape.
     */
    public static RelativeLayout.LayoutParams getPlayViewLp(double ratio, int orientation, int localWidth,
            int localHeight, int screenWidth, int screenHeight) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        }
        return new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * ratio));
    }
}
