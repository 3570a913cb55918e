/*
 * Sits between the list and a StickyListHeadersAdapter. Every count, id, view-type and header
 * query goes to the delegate unchanged, and the delegate's change events reach the list through
 * this adapter's own observer. Only getView adds work: it reuses a WrapperView row and asks the
 * delegate for the item inside it. When startsSection is true it also asks for the header view,
 * which the row then stacks above the item.
 */
package com.rentadex.lorbelia.stickylist;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;

/**
 * Hands a StickyListHeadersAdapter's items to the list, each in a WrapperView that also holds the
 * section header when the item starts a new section.
 */
class AdapterWrapper extends BaseAdapter implements StickyListHeadersAdapter {

	/**
	 * Package-visible so StickyListHeadersListView.getAdapter can return the adapter the caller
	 * set rather than this wrapper.
	 */
	final StickyListHeadersAdapter delegate;
	private final Context context;
	private final DataSetObserver dataSetObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};

	AdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
		this.context = context;
		this.delegate = delegate;
		delegate.registerDataSetObserver(dataSetObserver);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return delegate.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return delegate.isEnabled(position);
	}

	@Override
	public int getCount() {
		return delegate.getCount();
	}

	@Override
	public Object getItem(int position) {
		return delegate.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return delegate.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return delegate.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return delegate.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return delegate.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return delegate.isEmpty();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		return delegate.getHeaderView(position, convertView, parent);
	}

	@Override
	public long getHeaderId(int position) {
		return delegate.getHeaderId(position);
	}

	/** True when the item starts a section: the first item, or a header id unlike the one before. */
	boolean startsSection(int position) {
		// Example: header ids 5, 5, 7 give false at position 1 and true at position 2. Position 0
		// is tested first, so position - 1 is never -1.
		return position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WrapperView wv = (WrapperView) convertView;
		// The inner view of the recycled row goes back to the delegate as its convertView, so the
		// delegate reuses its own item view rather than the wrapper.
		View item = delegate.getView(position, wv == null ? null : wv.wrapped, parent);
		boolean checkable = item instanceof Checkable;
		// A new row is made when there is none or when its checkable kind differs from the item's.
		// In that case update moves the item view out of the old row.
		if (wv == null || checkable != (wv instanceof CheckableWrapperView)) {
			wv = checkable ? new CheckableWrapperView(context) : new WrapperView(context);
		}
		View header = null;
		if (startsSection(position)) {
			// The previous header view is offered for reuse. Rows that do not start a section get
			// null, and update then drops any header they held.
			header = delegate.getHeaderView(position, wv.header, wv);
		}
		wv.update(item, header);
		return wv;
	}
}
