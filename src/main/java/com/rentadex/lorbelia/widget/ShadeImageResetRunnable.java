/*
 * Deferred task that clears the pressed state of a shade image view and invalidates it so it
 * redraws.
 */
package com.rentadex.lorbelia.widget;

class ShadeImageResetRunnable implements Runnable {
    final SvgShadeImageView shadeImage;

    ShadeImageResetRunnable(SvgShadeImageView view) {
        this.shadeImage = view;
    }

    @Override
    public void run() {
        this.shadeImage.setPressed(false);
        this.shadeImage.invalidate();
    }
}
