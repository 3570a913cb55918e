/*
 * Touch listener that passes events to the mask image view's own handler only while its mask is
 * enabled; otherwise it returns false and leaves the event unconsumed.
 */
package com.rentadex.lorbelia.widget;

import android.view.MotionEvent;
import android.view.View;

class MaskImageTouchListener implements View.OnTouchListener {
    final SimpleMaskImageView maskImage;

    MaskImageTouchListener(SimpleMaskImageView maskImage) {
        this.maskImage = maskImage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.maskImage.maskEnabled) {
            return false;
        }
        return this.maskImage.handleTouch(v, event);
    }
}
