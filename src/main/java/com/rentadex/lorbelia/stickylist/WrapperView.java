/*
 * Holds at most two children, the header on top and the item under it. It takes the parent's width
 * and the sum of their heights. AdapterWrapper fills it through update, and
 * StickyListHeadersListView reads hasHeader to find the next section's header row.
 */
package com.rentadex.lorbelia.stickylist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a StickyListHeadersListView: the item view, with its section's header above it when
 * the item is the first of its section.
 */
public class WrapperView extends ViewGroup {

	View wrapped;
	View header;

	WrapperView(Context context) {
		super(context);
	}

	/** Puts the item and the header (null: none) in this row, keeping views that are already here. */
	void update(View item, View header) {
		if (item == null) {
			throw new NullPointerException("List view item must not be null.");
		}
		if (this.wrapped != item) {
			removeView(this.wrapped);
			this.wrapped = item;
			// Android refuses to add a view that already has a parent, so an item recycled from
			// another row is detached from it first.
			ViewGroup parent = (ViewGroup) item.getParent();
			if (parent != null && parent != this) {
				parent.removeView(item);
			}
			addView(item);
		}
		if (this.header != header) {
			if (this.header != null) {
				removeView(this.header);
			}
			this.header = header;
			if (header != null) {
				addView(header);
			}
		}
	}

	boolean hasHeader() {
		return header != null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int height = 0;
		if (header != null) {
			measureRow(header, childWidthSpec);
			height += header.getMeasuredHeight();
		}
		measureRow(wrapped, childWidthSpec);
		height += wrapped.getMeasuredHeight();
		setMeasuredDimension(width, height);
	}

	private void measureRow(View child, int childWidthSpec) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		int heightSpec;
		// A positive fixed height in the layout params is used exactly. MATCH_PARENT, WRAP_CONTENT
		// or no params let the child take its natural height.
		if (lp != null && lp.height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getWidth();
		int top = 0;
		if (header != null) {
			header.layout(0, 0, width, header.getMeasuredHeight());
			top = header.getMeasuredHeight();
		}
		// Example: a header measured at 40 and an item at 60 give a row of 100, with the item laid
		// out from 40 to 100.
		wrapped.layout(0, top, width, top + wrapped.getMeasuredHeight());
	}
}
