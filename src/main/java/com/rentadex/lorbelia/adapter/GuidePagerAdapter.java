/*
 * Pages through the given views. Each page is added to the container when the pager asks for it
 * and removed when it is dropped; the page view itself is the key, so isViewFromObject compares
 * identity.
 */
package com.rentadex.lorbelia.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the first-run guide: one ready-made view per page.
 */
public class GuidePagerAdapter extends android.support.v4.view.PagerAdapter {

	private final List<View> pages;

	public GuidePagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
