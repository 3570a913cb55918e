/*
 * Hides a PageIndicator's label when its fade-out animation ends; start and repeat are ignored.
 */
package com.rentadex.lorbelia.gallery;

import android.view.View;
import android.view.animation.Animation;

// 图片浏览器动画: the page label is hidden once it has faded out
class IndicatorFadeOutListener implements Animation.AnimationListener {

    final PageIndicator indicator;

    IndicatorFadeOutListener(PageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the label keeps its place; the finished animation is then
        // detached from the label.
        indicator.label.setVisibility(View.INVISIBLE);
        indicator.label.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
