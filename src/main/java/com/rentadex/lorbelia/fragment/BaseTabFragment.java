package com.rentadex.lorbelia.fragment;

import android.view.LayoutInflater;
import android.widget.AbsListView;

/**
 * A page of a tabbed pager whose list scrolls a header shared by the pages: list scrolls are
 * reported to the pager's ScrollTabHolder.
 */
public abstract class BaseTabFragment extends LazyLoadFragment implements ScrollTabHolder {

	protected ScrollTabHolder scrollTabHolder;

	public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
		this.scrollTabHolder = scrollTabHolder;
	}

	public abstract String getFragmentTag();

	@Override
	public String getLogTag() {
		return getFragmentTag();
	}

	@Override
	protected void onViewInflated(LayoutInflater inflater) {
		setupView(inflater);
	}

	protected void setupView(LayoutInflater inflater) {
	}

	@Override
	public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int offset) {
	}
}
