/*
 * Feeds a three-tab user pager with photo, fans and follow fragments and takes the tab titles from
 * string resources. Each fragment made in getItem is stored by position in tabHolders, which
 * getScrollTabHolders exposes. A fragment gets the scrolling listener only if one was set before
 * it was created.
 */
package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.fragment.BaseTabFragment;
import com.rentadex.lorbelia.fragment.ScrollTabHolder;
import com.rentadex.lorbelia.fragment.UserFansFragment;
import com.rentadex.lorbelia.fragment.UserFollowFragment;
import com.rentadex.lorbelia.fragment.UserPhotoFragment;

/**
 * pager adapter
 */
public class PagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * The index is the page position, and getCount is this array's length.
	 */
	private final int[] tabTitles = new int[] {
			R.string.user_tab_photo,
			R.string.user_tab_fans,
			R.string.user_tab_follow
		};
	
	// holders
	private SparseArrayCompat<ScrollTabHolder> tabHolders;
	/**
	 * Passed only to fragments created after setTabHolderScrollingContent; fragments made earlier
	 * do not get it.
	 */
	private ScrollTabHolder scrollTabHolder;
	
	private Context context;
	
	public PagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		tabHolders = new SparseArrayCompat<ScrollTabHolder>();
		this.context = context;
	}
	
	public void setTabHolderScrollingContent(ScrollTabHolder listener) {
		scrollTabHolder = listener;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return context.getString(tabTitles[position]);
	}

	@Override
	public int getCount() {
		return tabTitles.length;
	}

	/**
	 * Positions 0, 1 and 2 map to the photo, fans and follow fragments, each given its position.
	 * FragmentPagerAdapter calls this only when the manager has no fragment for that position yet.
	 */
	@Override
	public Fragment getItem(int position) {
		BaseTabFragment fragment = null;
		switch (position) {
		case 0:
			fragment = (BaseTabFragment) UserPhotoFragment.newInstance(position);
			break;
		case 1:
			fragment = (BaseTabFragment) UserFansFragment.newInstance(position);
			break;
		case 2:
			fragment = (BaseTabFragment) UserFollowFragment.newInstance(position);
			break;
		}
		
		// Storing by position replaces any earlier holder at that index.
		tabHolders.put(position, fragment);
		if(scrollTabHolder != null)
			fragment.setScrollTabHolder(scrollTabHolder);
		return fragment;
	}
	
	/**
	 * Returns the adapter's own map, not a copy.
	 */
	public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
		return tabHolders;
	}

}
