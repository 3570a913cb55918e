package com.rentadex.lorbelia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rentadex.lorbelia.fragment.UserFansFragment;
import com.rentadex.lorbelia.fragment.UserFollowFragment;

/**
 * Pages of the relation screen: page 0 is the follow list, page 1 the fans list. Both lists get
 * the pick mode given here.
 */
public class FriendPagerAdapter extends FragmentPagerAdapter {

	private boolean pickMode;

	public FriendPagerAdapter(FragmentManager fm, Context context, boolean pickMode) {
		super(fm);
		this.pickMode = pickMode;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return UserFollowFragment.newInstance(pickMode);
		}
		return UserFansFragment.newInstance(pickMode);
	}
}
