/*
 * Deferred task that clears the pressed state of a mask image view and invalidates it so it
 * redraws.
 */
package com.rentadex.lorbelia.widget;

class MaskImageResetRunnable implements Runnable {
    final SimpleMaskImageView maskImage;

    MaskImageResetRunnable(SimpleMaskImageView view) {
        this.maskImage = view;
    }

    @Override
    public void run() {
        this.maskImage.setPressed(false);
        this.maskImage.invalidate();
    }
}
