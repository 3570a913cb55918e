/*
 * Touch listener that passes events to the shade image view's own handler only while its mask is
 * enabled; otherwise it returns false and leaves the event unconsumed.
 */
package com.rentadex.lorbelia.widget;

import android.view.MotionEvent;
import android.view.View;

class ShadeImageTouchListener implements View.OnTouchListener {
    final SvgShadeImageView shadeImage;

    ShadeImageTouchListener(SvgShadeImageView view) {
        this.shadeImage = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.shadeImage.maskEnabled) {
            return false;
        }
        return this.shadeImage.handleTouch(v, event);
    }
}
