/*
 * Wraps a ListView in a FrameLayout and, with sticky headers on, adds the top section's header as
 * a second child drawn over the list. The scroll listener, the change observer,
 * setAreHeadersSticky and onLayout all call updateStickyHeader with the first visible position. It
 * makes a new header view only when the header id changes, then slides it up as the next section's
 * header row approaches. clearStickyHeader resets the shared stickyHeader and stickyHeaderId so
 * the next update starts afresh.
 */
package com.rentadex.lorbelia.stickylist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A list whose items are grouped in sections, each under a header from its
 * StickyListHeadersAdapter. With sticky headers on, the header of the section at the top stays
 * pinned over the list until the next section's header pushes it away.
 */
public class StickyListHeadersListView extends FrameLayout {

	private final ListView list;
	private AdapterWrapper adapter;
	private boolean areHeadersSticky = true;
	private View stickyHeader;
	/**
	 * Set to -1 while no header is pinned. The null check on stickyHeader, not this value, decides
	 * whether a header view must be made.
	 */
	private long stickyHeaderId = -1;
	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Header ids may now belong to other positions, so the pinned header is dropped and
			// made again from the current top item.
			clearStickyHeader();
			updateStickyHeader(list.getFirstVisiblePosition());
		}

		@Override
		public void onInvalidated() {
			clearStickyHeader();
		}
	};

	public StickyListHeadersListView(Context context) {
		this(context, null);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		list = new ListView(context);
		list.setId(android.R.id.list);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				updateStickyHeader(firstVisibleItem);
			}
		});
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAreHeadersSticky(boolean areHeadersSticky) {
		this.areHeadersSticky = areHeadersSticky;
		if (!areHeadersSticky) {
			clearStickyHeader();
		} else {
			updateStickyHeader(list.getFirstVisiblePosition());
		}
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		if (this.adapter != null) {
			// The old wrapper must stop reporting here, or its changes would still rebuild the
			// header after the swap.
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		if (adapter == null) {
			this.adapter = null;
			list.setAdapter(null);
			clearStickyHeader();
			return;
		}
		if (adapter instanceof SectionIndexer) {
			this.adapter = new SectionIndexerAdapterWrapper(getContext(), adapter);
		} else {
			this.adapter = new AdapterWrapper(getContext(), adapter);
		}
		this.adapter.registerDataSetObserver(dataSetObserver);
		clearStickyHeader();
		list.setAdapter(this.adapter);
	}

	public StickyListHeadersAdapter getAdapter() {
		// Returns the adapter the caller passed in, not the wrapper the list holds.
		return adapter == null ? null : adapter.delegate;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}

	public void setSelection(int position) {
		list.setSelection(position);
	}

	private void clearStickyHeader() {
		if (stickyHeader != null) {
			removeView(stickyHeader);
			stickyHeader = null;
		}
		stickyHeaderId = -1;
	}

	/** Shows the header of the section at the top, pushed up by the header of the next section. */
	private void updateStickyHeader(int firstVisibleItem) {
		if (!areHeadersSticky || adapter == null || adapter.getCount() == 0 || firstVisibleItem < 0
				|| firstVisibleItem >= adapter.getCount()) {
			clearStickyHeader();
			return;
		}
		long headerId = adapter.getHeaderId(firstVisibleItem);
		// A header view is made only when none is shown or the top item belongs to another
		// section. Scrolling within one section keeps the same view.
		if (stickyHeader == null || headerId != stickyHeaderId) {
			View header = adapter.getHeaderView(firstVisibleItem, null, this);
			if (stickyHeader != null) {
				removeView(stickyHeader);
			}
			stickyHeader = header;
			stickyHeaderId = headerId;
			addView(stickyHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		int offset = 0;
		int headerHeight = stickyHeader.getHeight();
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			int position = firstVisibleItem + i;
			// Position equals firstVisibleItem only for child 0, so the top row's own header is
			// skipped. The first later row showing a header sets the offset.
			if (position > firstVisibleItem && child instanceof WrapperView && ((WrapperView) child).hasHeader()) {
				// The next section's header pushes the pinned one up.
				offset = Math.min(0, child.getTop() - headerHeight);
				break;
			}
		}
		// Example: a pinned header 40 pixels high and the next header row at top 25 give an offset
		// of -15, sliding it up 15. With that row at top 100 the offset stays 0.
		stickyHeader.setTranslationY(offset);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The pinned header's height is 0 until it has been laid out, so the offset is worked out
		// again after each layout.
		if (stickyHeader != null) {
			updateStickyHeader(list.getFirstVisiblePosition());
		}
	}
}
