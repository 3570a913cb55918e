/*
 * Implements PullToRefreshBase's two readiness checks for a refreshable view that is an
 * AbsListView, and lets an empty view share the FrameLayout wrapper the base class puts around the
 * list. Both checks return true for a missing or empty adapter, so an empty list can be pulled
 * either way. Otherwise each compares the first or last visible child's edge with the list's own
 * top or bottom.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A PullToRefreshBase around a list (an AbsListView): it is ready to pull from the start when the
 * first row is fully shown, and from the end when the last row is.
 */
public abstract class PullToRefreshAdapterViewBase extends PullToRefreshBase {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the view while the list is empty; it is placed over the list, so it is pulled with it.
     */
    public final void setEmptyView(View newEmptyView) {
        // Relies on the base class having wrapped the refreshable view in a FrameLayout; any other
        // parent would fail this cast.
        FrameLayout refreshableViewWrapper = (FrameLayout) refreshableView.getParent();
        if (newEmptyView != null) {
            newEmptyView.setClickable(true);
            // A view can have only one parent, so it is first taken out of any earlier one.
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            refreshableViewWrapper.addView(newEmptyView, lp);
        }
        // A view implementing EmptyViewMethodAccessor gets the empty view through
        // setEmptyViewInternal; any other refreshable view is cast to AbsListView. A null view
        // reaches these calls too.
        if (refreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(newEmptyView);
        } else {
            ((AbsListView) refreshableView).setEmptyView(newEmptyView);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible();
    }

    private boolean isFirstItemVisible() {
        AbsListView list = (AbsListView) refreshableView;
        final Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // A first visible position of 0 or 1 is accepted; then the first child's top must be at or
        // below the list's top.
        if (list.getFirstVisiblePosition() <= 1) {
            final View firstVisibleChild = list.getChildAt(0);
            if (firstVisibleChild != null) {
                return firstVisibleChild.getTop() >= list.getTop();
            }
        }
        return false;
    }

    private boolean isLastItemVisible() {
        AbsListView list = (AbsListView) refreshableView;
        final Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        final int lastItemPosition = list.getCount() - 1;
        final int lastVisiblePosition = list.getLastVisiblePosition();
        // The last visible position may be the last row or the one before it. Children hold only
        // visible rows, so the child index is the position minus the first visible one. Example:
        // first visible 10, last visible 19 of 20 rows gives child 9.
        if (lastVisiblePosition >= lastItemPosition - 1) {
            final int childIndex = lastVisiblePosition - list.getFirstVisiblePosition();
            final View lastVisibleChild = list.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= list.getBottom();
            }
        }
        return false;
    }
}
