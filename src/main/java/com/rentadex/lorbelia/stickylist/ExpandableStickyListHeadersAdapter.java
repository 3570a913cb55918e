/*
 * Passes every item, id, view-type and header call straight to the wrapped adapter, so the list
 * sees the same data and views. The observer registered in the constructor re-sends the wrapped
 * adapter's changed and invalidated events to this adapter's own observers. That is how a list
 * showing this adapter learns of changes made to the inner one.
 */
package com.rentadex.lorbelia.stickylist;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The adapter an ExpandableStickyListHeadersListView shows: it passes the wrapped adapter's items
 * and headers through.
 */
public class ExpandableStickyListHeadersAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private final StickyListHeadersAdapter innerAdapter;

	ExpandableStickyListHeadersAdapter(StickyListHeadersAdapter innerAdapter) {
		this.innerAdapter = innerAdapter;
		innerAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		return innerAdapter.getHeaderView(position, convertView, parent);
	}

	@Override
	public long getHeaderId(int position) {
		return innerAdapter.getHeaderId(position);
	}

	@Override
	public int getCount() {
		return innerAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return innerAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return innerAdapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return innerAdapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return innerAdapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return innerAdapter.getViewTypeCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is passed on as it is, so the inner adapter gets back the views it returned
		// earlier.
		return innerAdapter.getView(position, convertView, parent);
	}
}
