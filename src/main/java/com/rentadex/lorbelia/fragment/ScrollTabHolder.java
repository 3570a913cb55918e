/*
 * Declares callbacks for moving a header and reacting to list scrolling with an offset.
 */
package com.rentadex.lorbelia.fragment;

import android.widget.AbsListView;

public interface ScrollTabHolder {
	
	void adjustHeaderPosition(int offset);
	
	void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int offset);
	
}
