/*
 * Base for home tab fragments: once the view exists it finds this fragment's tab item in
 * HomeTabActivity at getTabIndex and drives its dot and count badge, which are shown only to
 * logged-in users. Subclasses supply the index and the tag, and the tag also serves as the log
 * tag.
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

public abstract class HomeTabFragment extends BaseFragment {
	protected View tabView;
	protected View pushDotView;
	protected TextView pushNewFlagView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		HomeTabActivity at = (HomeTabActivity) activity;
		// Requires the host to be HomeTabActivity and the index to be within its tab items.
		tabView = at.getTabItems()[getTabIndex()];
		
		pushDotView = tabView.findViewById(R.id.push_dot_flag);
		pushNewFlagView = (TextView) tabView.findViewById(R.id.push_new_flag);
	}
	
	public abstract int getTabIndex();
	
	public abstract String getFragmentTag();
	
	@Override
	public String getLogTag() {
		return getFragmentTag();
	}
	
	public LoadingDialog getProgressDlg() {
		return ((BaseActivity)activity).getProgressDlg();
	}
	
	/**
	 * 更新的帖子数
	 * 
	 * @param count
	 */
	public void setNewFlagCount(int count) {
		if (AccountManager.getInstance().isLoggedIn()) {
			String text = count + "";
			// Counts above 99 are capped in the text, e.g. 150 shows "99+" and 99 shows "99"; the
			// dot is hidden so only one indicator is visible.
			if (count > 99) {
				text = "99+";
			}
			pushDotView.setVisibility(View.GONE);
			pushNewFlagView.setVisibility(View.VISIBLE);
			pushNewFlagView.setText(text);
		}
	}
	
	public void showPushDot() {
		if (AccountManager.getInstance().isLoggedIn()) {
			pushNewFlagView.setVisibility(View.GONE);
			pushDotView.setVisibility(View.VISIBLE);
		}
	}
	
	public void hidePushDot() {
		// Hiding is not gated on login, so both indicators can be cleared in any state.
		pushDotView.setVisibility(View.GONE);
		pushNewFlagView.setVisibility(View.GONE);
	}
}
