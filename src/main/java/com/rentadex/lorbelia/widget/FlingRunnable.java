/*
 * Polls the list's velocity tracker while a fling is active. While the tracked pointer still moves
 * fast enough in the scroll direction, it reschedules itself every 40 ms. Otherwise it ends the
 * fling and updates the list's touch mode and scroll state.
 */
package com.rentadex.lorbelia.widget;

import android.annotation.TargetApi;
import android.view.VelocityTracker;

import com.rentadex.lorbelia.utils.DeviceUtils;

class FlingRunnable implements Runnable {
    final AbsListView.Flinger flinger;

    FlingRunnable(AbsListView.Flinger flinger) {
        this.flinger = flinger;
    }

    @Override
    @TargetApi(8)
    public void run() {
        int currentPointerId = flinger.listView.activePointerId;
        VelocityTracker tracker = flinger.listView.velocityTracker;
        FlingHandler flingHandler = flinger.scroller;
        // When there is no tracker or no active pointer (-1), nothing happens and the task is not
        // posted again.
        if (tracker != null && currentPointerId != -1) {
            // Units of 1000 ms give velocity in pixels per second, capped at the list's maximum
            // velocity.
            tracker.computeCurrentVelocity(1000, flinger.listView.maximumVelocity);
            final float pointerVelocity;
            // Per-pointer velocity is read only on Honeycomb or later; older devices use the
            // tracker's single Y velocity.
            if (DeviceUtils.isHoneycombOrLater()) {
                pointerVelocity = -tracker.getYVelocity(currentPointerId);
            } else {
                pointerVelocity = -tracker.getYVelocity();
            }
            if (Math.abs(pointerVelocity) >= flinger.listView.minimumVelocity && flingHandler.isScrollingInDirection(0.0F, pointerVelocity)) {
                flinger.listView.postDelayed(this, 40L);
            } else {
                flinger.endFling();
                flinger.listView.touchMode = 3;
                flinger.listView.reportScrollStateChange(1);
            }
        }
    }
}
