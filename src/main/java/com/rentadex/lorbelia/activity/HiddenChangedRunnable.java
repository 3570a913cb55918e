/*
 * Deferred task that, when run, tells the held fragment it is no longer hidden by calling
 * onHiddenChanged(false).
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.fragment.BaseFragment;

class HiddenChangedRunnable implements Runnable {
	final HomeTabActivity activity;
	final BaseFragment fragment;

	HiddenChangedRunnable(HomeTabActivity activity, BaseFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.onHiddenChanged(false);
	}
}
