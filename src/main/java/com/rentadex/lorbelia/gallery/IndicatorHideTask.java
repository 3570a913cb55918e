/*
 * Fades the page label out; posted with a delay by PageIndicator.
 */
package com.rentadex.lorbelia.gallery;

//图片浏览器动画显示实现类
class IndicatorHideTask implements Runnable {

    final PageIndicator indicator;

    IndicatorHideTask(PageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        indicator.label.startAnimation(indicator.fadeOut);
    }
}
