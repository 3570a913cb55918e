/*
 * Provides a vertical pull-to-refresh list whose refreshing indicator can, when a styled attribute
 * enables it, sit inside the list as a header or footer row instead of outside it.
 * handleStyledAttributes builds hidden in-list header and footer loading layouts, and SafeListView
 * attaches the footer container when an adapter is set. onRefreshing swaps the outer loading
 * layout for the in-list one and, if asked, scrolls so that row is shown. onReset reverses the
 * swap and offsets the frame so the rows do not jump. The list comes from createRefreshableView,
 * which picks an over-scroll-aware subclass on API 9 and newer.
 */
package com.rentadex.lorbelia.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView that can show its loading layouts inside the list itself.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase {


	/**
	 * In-list loading layouts. They are set only when loadingLayoutEnabled is true, which is why
	 * every use is guarded by that flag.
	 */
	private LoadingLayout headerLoadingLayout, footerLoadingLayout;
	/**
	 * Kept as a field so SafeListView.setAdapter can add it as a footer later; the header
	 * container is added straight away in handleStyledAttributes.
	 */
	private FrameLayout footerContainer;

	/**
	 * Read in handleStyledAttributes. When false, onReset, onRefreshing and getLoadingLayoutProxy
	 * defer entirely to the superclass.
	 */
	private boolean loadingLayoutEnabled;

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListViewWithId( context, attrs);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected void onReset() {
		if (!loadingLayoutEnabled) {
			super.onReset();
			return;
		}

		boolean scrollToHeader = true;

		LoadingLayout originalLoadingLayout, listViewLoadingLayout;
        int selection, scrollToY;

		// MANUAL_REFRESH_ONLY is handled like PULL_FROM_END, so a manual refresh uses the footer
		// pair; every other mode uses the header pair.
		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				originalLoadingLayout = getFooterLayout();
				listViewLoadingLayout = footerLoadingLayout;
                selection = ((ListView) refreshableView).getCount() - 1;
                // Positive footer size shifts the frame by the height of the footer row that is
                // about to disappear.
                scrollToY = getFooterSize();

                // Only scroll back if the list still shows its last items
                scrollToHeader = Math.abs(((ListView) refreshableView).getLastVisiblePosition() - selection) <= 1;
                break;
			case PULL_FROM_START:
			default:
				originalLoadingLayout = getHeaderLayout();
				listViewLoadingLayout = headerLoadingLayout;
                selection = 0;
                scrollToY = -getHeaderSize();

                // Within one position of the edge counts as near: a first visible position of 1
                // still qualifies, but 2 does not.
                scrollToHeader = Math.abs(((ListView) refreshableView).getFirstVisiblePosition() - selection) <= 1;
                break;
		}

		// If the in-list loading layout is currently visible, restore the
		// original loading layout and hide the in-list one
		if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {
			// Undoes the hideAllViews done in onRefreshing, so the outer layout can show again on
			// the next pull.
			originalLoadingLayout.showInvisibleViews();
            // A manual refresh never re-selects or re-scrolls, even when the list is at the edge.
            boolean useScaleAnimation = scrollToHeader && getState() != State.MANUAL_REFRESHING;

			listViewLoadingLayout.setVisibility(View.GONE);

            // Check that the ListView is actually in the position we think it
            // is
            if (useScaleAnimation) {
                ((ListView) refreshableView).setSelection(selection);
                // Offsets the outer frame by the height of the row that just went GONE, so the
                // content stays where it was when super.onReset runs.
                setHeaderScroll(scrollToY);
            }
		}

		// Finally, call up to super
		super.onReset();
	}

	@Override
	protected void onRefreshing(final boolean doScroll) {
        ListAdapter adapter = ((ListView) refreshableView).getAdapter();
        // Falls back to the outer loading layout when the feature is off, the view is not shown
        // while refreshing, or the list has no adapter or no rows.
        if (!loadingLayoutEnabled || !getShowViewWhileRefreshing() || adapter == null || adapter.isEmpty()) {
            super.onRefreshing(doScroll);
			return;
		}

		// Passes false so the superclass does not scroll to its own layout; any scrolling here is
		// driven by doScroll below.
		super.onRefreshing(false);

        LoadingLayout originalLoadingLayout, listViewLoadingLayout, oppositeListViewLoadingLayout;
        int selection, scrollToY;

		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				originalLoadingLayout = getFooterLayout();
				listViewLoadingLayout = footerLoadingLayout;
				oppositeListViewLoadingLayout = headerLoadingLayout;
                selection = ((ListView) refreshableView).getCount() - 1;
                // For example, a pull that reached scrollY 150 with a 60 px footer gives 90, which
                // removes the row's height from the pull.
                scrollToY = getScrollY() - getFooterSize();
				break;
			case PULL_FROM_START:
			default:
				originalLoadingLayout = getHeaderLayout();
				listViewLoadingLayout = headerLoadingLayout;
				oppositeListViewLoadingLayout = footerLoadingLayout;
                selection = 0;
                // For example, scrollY -150 with a 60 px header gives -90.
                scrollToY = getScrollY() + getHeaderSize();
				break;
		}

        // Hide our original Loading View
		originalLoadingLayout.reset();
        // The outer layout is reset and hidden so that only the in-list row shows progress.
        originalLoadingLayout.hideAllViews();

        // Show the ListView Loading View and set it to refresh.
        oppositeListViewLoadingLayout.setVisibility(View.GONE);
        listViewLoadingLayout.setVisibility(View.VISIBLE);
        listViewLoadingLayout.refreshing();

        if (doScroll) {
            // Make sure the ListView is scrolled to show the loading
			// header/footer
            disableLoadingLayoutVisibilityChanges();
            // Jump the frame by the row's height, pin the list at the loading row, and then scroll
            // the frame back to 0 so that only the in-list row remains.
            setHeaderScroll(scrollToY);
            ((ListView) refreshableView).setSelection(selection);

            // Smooth scroll as normal
            smoothScrollTo(0);
        }
	}

	@SuppressWarnings("unchecked")
	@Override
	protected LoadingLayoutProxy getLoadingLayoutProxy( boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = super.getLoadingLayoutProxy(includeStart, includeEnd);

		// Settings applied through the proxy then also reach the in-list layouts, each only for an
		// end that the current mode shows.
		if (loadingLayoutEnabled) {
			Mode mode = getMode();

			if (includeStart && mode.showHeaderLoadingLayout()) {
				proxy.addLayout(headerLoadingLayout);
			}
			if (includeEnd && mode.showFooterLoadingLayout()) {
				proxy.addLayout(footerLoadingLayout);
			}
		}


		return proxy;
	}

	protected ListView createListView(Context context, AttributeSet attrs) {
		final ListView lv;
        // OverScrollListView relies on overScrollBy, which exists from API 9 (GINGERBREAD); older
        // devices get the plain SafeListView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new OverScrollListView(context, attrs);
        } else {
			lv = new SafeListView(context, attrs);
		}
		return lv;
	}

	protected ListView createListViewWithId(Context context, AttributeSet attrs) {
		ListView lv = createListView( context, attrs);
		// The framework's standard list id lets code that looks up android.R.id.list find this
		// view.
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected void handleStyledAttributes(TypedArray a) {
		super.handleStyledAttributes(a);

		// Set Loading Layout enabled using the value from attrs directly
		loadingLayoutEnabled = a.getBoolean(14, true);

		// If we're enabled, add the layout Views to the ListView
		if (loadingLayoutEnabled) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

            // Header
            FrameLayout headerContainer = new FrameLayout(getContext());
			headerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
			headerLoadingLayout.setVisibility(View.GONE);
            headerContainer.addView(headerLoadingLayout, lp);
			((ListView) refreshableView).addHeaderView(headerContainer, null, false);

			// Footer
			footerContainer = new FrameLayout(getContext());
			// The footer layout is only placed in its container here; the container joins the list
			// in SafeListView.setAdapter.
			footerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
			footerLoadingLayout.setVisibility(View.GONE);
			footerContainer.addView(footerLoadingLayout, lp);


            // Scrolling while refreshing is forced on only when index 13 is unset, so an explicit
            // value from attributes is kept.
            if (!a.hasValue(13)) {
                setScrollingWhileRefreshingEnabled(true);
            }
		}
	}


    /**
     * Lets the ListView run its own over-scroll first, then reports the deltas and the touch flag
     * to OverscrollHelper for the outer view, and returns the ListView's result unchanged.
     */
    @TargetApi(9)
    final class OverScrollListView extends SafeListView {

		public OverScrollListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

			OverscrollHelper.overScrollBy(PullToRefreshListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

			return returnValue;
		}
	}

	/**
	 * A ListView that catches IndexOutOfBoundsException during drawing and touch dispatch, adds
	 * the footer container lazily, and routes empty-view setting through the outer widget.
	 */
	protected class SafeListView extends ListView implements EmptyViewMethodAccessor {

        /**
         * Guards against adding the footer again when setAdapter is called more than once.
         */
        private boolean footerAdded = false;

		public SafeListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			try {
				super.dispatchDraw(canvas);
			} catch (IndexOutOfBoundsException e) {
				// Swallow the exception instead of crashing
				e.printStackTrace();
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			try {
				return super.dispatchTouchEvent(ev);
			} catch (IndexOutOfBoundsException e) {
				// Swallow the exception instead of crashing
				e.printStackTrace();
			}
			// A touch that threw is reported as not handled.
			return false;
		}

        @Override
        public void setAdapter(ListAdapter adapter) {
            // Add the Footer View at the last possible moment
            if (footerContainer != null && !footerAdded) {
                // Adding the footer just before super.setAdapter satisfies older ListView
                // versions, which need footers added before an adapter is set.
                addFooterView(footerContainer, null, false);
                footerAdded = true;
            }

            super.setAdapter(adapter);
        }

		@Override
		public void setEmptyView(View emptyView) {
            // Sends the call to the outer widget; setEmptyViewInternal is the route to the real
            // ListView method.
            PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}


}
