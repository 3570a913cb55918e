package com.rentadex.lorbelia.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {

    public interface onKeyboardChangeListener {
        void OnKeyboardChange(boolean isOpen);
    }

    /**
     * Tells the listener each time the soft keyboard opens or closes: it counts as open while the
     * visible part of the window is shorter than the window by more than a quarter.
     */
    public static void setKeyboardListener(Activity activity, final onKeyboardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean open;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                boolean nowOpen = height - visible.height() > height / 4;
                if (nowOpen != open) {
                    open = nowOpen;
                    listener.OnKeyboardChange(nowOpen);
                }
            }
        });
    }
}
