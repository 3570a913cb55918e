/*
 * Adds section indexing to the adapter wrapper by forwarding all three SectionIndexer methods to
 * the delegate. The constructor cast throws ClassCastException unless the delegate implements
 * SectionIndexer.
 */
package com.rentadex.lorbelia.stickylist;

import android.content.Context;
import android.widget.SectionIndexer;

/**
 * AdapterWrapper that implements SectionIndexer
 */
class SectionIndexerAdapterWrapper extends AdapterWrapper implements SectionIndexer {
	SectionIndexer sectionIndexer;

	SectionIndexerAdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
		super(context, delegate);
		// The cast happens once here, so each later call goes straight to the delegate.
		this.sectionIndexer = (SectionIndexer) delegate;
	}

	@Override
	public int getPositionForSection(int section) {
		return sectionIndexer.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionIndexer.getSectionForPosition(position);
	}

	@Override
	public Object[] getSections() {
		return sectionIndexer.getSections();
	}
}
