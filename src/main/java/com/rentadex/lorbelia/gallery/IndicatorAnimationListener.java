/*
 * Makes the page label visible when its fade starts and clears the label's animation when it ends.
 */
package com.rentadex.lorbelia.gallery;

import android.view.View;
import android.view.animation.Animation;

// 图片浏览器动画
class IndicatorAnimationListener implements Animation.AnimationListener {

    final PageIndicator indicator;

    IndicatorAnimationListener(PageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The label stays hidden if the scene is still animating.
        if (!indicator.controller.isAnimating()) {
            indicator.label.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        indicator.label.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
