/*
 * Wraps whatever adapter is set in an ExpandableStickyListHeadersAdapter before passing it to the
 * parent list view, and getAdapter returns that wrapper rather than the adapter supplied. The
 * animation executor defaults to an empty implementation and can be replaced through
 * setAnimExecutor.
 */
package com.rentadex.lorbelia.stickylist;

import android.content.Context;
import android.util.AttributeSet;

/**
 * StickyListHeadersListView that wraps its adapter in an
 * ExpandableStickyListHeadersAdapter
 */
public class ExpandableStickyListHeadersListView extends StickyListHeadersListView {
	ExpandableStickyListHeadersAdapter expandableAdapter;
	/**
	 * IAnimationExecutor declares no methods, so this default carries no behaviour.
	 */
	IAnimationExecutor animExecutor = new IAnimationExecutor() {
	};

	public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public ExpandableStickyListHeadersAdapter getAdapter() {
		return expandableAdapter;
	}

	@Override
	public void setAdapter(StickyListHeadersAdapter adapter) {
		this.expandableAdapter = new ExpandableStickyListHeadersAdapter(adapter);
		super.setAdapter(this.expandableAdapter);
	}

	public void setAnimExecutor(IAnimationExecutor executor) {
		this.animExecutor = executor;
	}

	public interface IAnimationExecutor {
	}
}
