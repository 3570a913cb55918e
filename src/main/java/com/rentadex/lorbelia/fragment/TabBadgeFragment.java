/*
 * Base for fragments shown as home tabs. Each subclass names its tab index, and once its view
 * exists the fragment finds that tab's dot and number badge in HomeTabActivity. When it becomes
 * visible, through onResume or by being unhidden, it asks the activity to show top tips for
 * invalid pet data or missing pet images. It uses the activity's loading dialog instead of
 * BaseFragment's own.
 */
package com.rentadex.lorbelia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.activity.BaseActivity;
import com.rentadex.lorbelia.activity.HomeTabActivity;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.widget.LoadingDialog;

public abstract class TabBadgeFragment extends BaseFragment {
	protected TextView newFlagView;
	protected View dotView;
	protected View tabView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The host must be a HomeTabActivity, and getTabIndex must lie inside its tab array, or
		// this throws.
		HomeTabActivity homeActivity = (HomeTabActivity) activity;
		tabView = homeActivity.getTabItems()[getTabIndex()];
		dotView = tabView.findViewById(R.id.push_dot_flag);
		newFlagView = (TextView) tabView.findViewById(R.id.push_new_flag);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			updateTopTips(
					!AccountManager.getInstance().isPetDataValid(),
					!AccountManager.getInstance().hasAllPetImages());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateTopTips(
				!AccountManager.getInstance().isPetDataValid(),
				!AccountManager.getInstance().hasAllPetImages());
	}
	

	/**
	 * 获取Tab index
	 */
	public abstract int getTabIndex();

	@Override
	public LoadingDialog getProgressDialog() {
		return ((BaseActivity) activity).getProgressDlg();
	}

	public void updateTopTips(boolean isPetDataInvalid, boolean hasMissingPetImage){
		if (activity != null && activity instanceof HomeTabActivity) {
			((HomeTabActivity) activity).showTopTips(isPetDataInvalid, hasMissingPetImage);
		}
	}

	public void showBadge(int num) {
		// When the user is logged out, the badge is left as it is.
		if (AccountManager.getInstance().isLoggedIn()) {
			String badgeString = "" + num;
			// Counts above 99 are shown as 99+, so 150 becomes 99+. The dot is hidden so that only
			// one indicator shows.
			if (num > 99) {
				badgeString = "99+";
			}
			dotView.setVisibility(View.GONE);
			newFlagView.setVisibility(View.VISIBLE);
			newFlagView.setText(badgeString);
		}
	}

	public void showDot() {
		if (AccountManager.getInstance().isLoggedIn()) {
			newFlagView.setVisibility(View.GONE);
			dotView.setVisibility(View.VISIBLE);
		}
	}

	public void hideBadges() {
		// Hides both indicators whatever the login state.
		dotView.setVisibility(View.GONE);
		newFlagView.setVisibility(View.GONE);
	}

}
