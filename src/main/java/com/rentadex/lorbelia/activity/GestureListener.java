package com.rentadex.lorbelia.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the live view's page starts playing when the page shows its play icon.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final SimpleRealPlayActivity activity;

    GestureListener(SimpleRealPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (activity.currentHolder != null && activity.currentHolder.playIcon.getVisibility() == View.VISIBLE) {
            activity.startRealPlay();
            return true;
        }
        return false;
    }
}
