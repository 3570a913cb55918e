package com.rentadex.lorbelia.stickylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A ListAdapter that also supplies a header view and a header id for each item position.
 */
public interface StickyListHeadersAdapter extends ListAdapter {
	/**
	 * Returns the header view for the item at the given position.
	 * 
	 * @param position
	 *            The position of the item within the adapter's data set.
	 * @param convertView
	 *            The old view to reuse, if possible.
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return The header View for the item at the specified position.
	 */
	View getHeaderView(int position, View convertView, ViewGroup parent);

	/**
	 * @return the id of the header for the item at the given position
	 */
	long getHeaderId(int position);
}
