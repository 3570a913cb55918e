/*
 * Called with the values given to View.overScrollBy and makes the refresh layout follow an
 * over-scroll that does not come from touch. It reads the values of the pull axis, adds delta to
 * scroll to find where the view would land, and past the start or, when ready, past the end moves
 * the loading layout by that much. OVERSCROLLING begins when the layout was at 0, and RESET
 * follows on landing exactly at 0 or on a touch event during OVERSCROLLING.
 */
package com.rentadex.lorbelia.widget;

/**
 * Lets a PullToRefreshBase follow its refreshable view's own over-scroll (a fling past an end):
 * the loading layout is shown as far as the view over-scrolled, then hidden again.
 */
final class OverscrollHelper {

    /**
     * A scale of 1 moves the layout one pixel per over-scrolled pixel.
     */
    static final float DEFAULT_OVERSCROLL_SCALE = 1f;

    static void overScrollBy(PullToRefreshBase view, int deltaX, int scrollX, int deltaY, int scrollY,
            boolean isTouchEvent) {
        final int deltaValue, currentScrollValue, scrollValue;
        switch (view.getPullToRefreshScrollDirection()) {
            case HORIZONTAL:
                deltaValue = deltaX;
                scrollValue = scrollX;
                currentScrollValue = view.getScrollX();
                break;
            case VERTICAL:
            default:
                deltaValue = deltaY;
                scrollValue = scrollY;
                currentScrollValue = view.getScrollY();
                break;
        }
        // Only a fling (not a drag), with over-scroll on and no refresh running.
        if (view.isPullToRefreshOverScrollEnabled() && !view.isRefreshing() && !isTouchEvent) {
            final PullToRefreshBase.Mode mode = view.getMode();
            if (mode.permitsPullToRefresh() && deltaValue != 0) {
                // Example: scrollY 0 and deltaY -30 give -30, past the start; with current scroll
                // 0 the state becomes OVERSCROLLING and the header scroll is set to 0 + -30 = -30.
                final int newScrollValue = (deltaValue + scrollValue);
                if (newScrollValue < 0) {
                    if (mode.showHeaderLoadingLayout()) {
                        if (currentScrollValue == 0) {
                            view.setState(PullToRefreshBase.State.OVERSCROLLING);
                        }
                        view.setHeaderScroll((int) (DEFAULT_OVERSCROLL_SCALE * (currentScrollValue + newScrollValue)));
                    }
                } else if (newScrollValue > 0 && view.isReadyForPullEnd()) {
                    if (mode.showFooterLoadingLayout()) {
                        if (currentScrollValue == 0) {
                            view.setState(PullToRefreshBase.State.OVERSCROLLING);
                        }
                        view.setHeaderScroll((int) (DEFAULT_OVERSCROLL_SCALE * (currentScrollValue + newScrollValue)));
                    }
                } else if (Math.abs(newScrollValue) <= 0 && view.getState() == PullToRefreshBase.State.OVERSCROLLING) {
                    view.setState(PullToRefreshBase.State.RESET);
                }
            }
        } else if (isTouchEvent && PullToRefreshBase.State.OVERSCROLLING == view.getState()) {
            view.setState(PullToRefreshBase.State.RESET);
        }
    }
}
