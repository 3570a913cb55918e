/*
 * Routes title bar clicks to the hosting CustomTitleActivity. Either the left or the back button
 * calls onLeftButtonClick, and either right button calls onRightButtonClick. The title text opens
 * EnvironmentActivity, but only in debug builds.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.view.View;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.AppConfig;

/**
 * 点击监听器
 * 
 */
class TitleBarClickListener2 implements View.OnClickListener {

	final CustomTitleActivity activity;
	
	TitleBarClickListener2(CustomTitleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Any other view id matches no case and does nothing.
		switch (v.getId()) {
		case R.id.title_left_btn:
		case R.id.title_bar_btn_back:
			activity.onLeftButtonClick();
			break;

		case R.id.title_right_btn:
		case R.id.title_right_blue_btn:
			activity.onRightButtonClick();
			break;
		case R.id.title_bar_text:
			if (AppConfig.isDebug()) {
				Intent intent = new Intent(activity, EnvironmentActivity.class);
				activity.startActivity(intent);
			}
			break;
		}
	}
	
}
