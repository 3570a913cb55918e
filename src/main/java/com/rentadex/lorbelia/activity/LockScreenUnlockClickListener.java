/*
 * Handles the unlock click on the lock screen. It opens the next screen, chosen by API level, and
 * then closes the lock screen after a delay through LockScreenFinishTask.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.rentadex.lorbelia.app.AppHandler;

class LockScreenUnlockClickListener implements View.OnClickListener {

	final LockScreenActivity activity;

	LockScreenUnlockClickListener(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Below API 16 this opens HomeTabActivity on its message tab; newer versions open
		// LSUnlockActivity instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			final Intent intent = new Intent();
			intent.setClass(activity, HomeTabActivity.class);
			intent.putExtra("tab_idx", HomeTabActivity.TAB_IDX_MESSAGE);
			activity.startActivity(intent);
		} else {
			final Intent intent = new Intent(activity, LSUnlockActivity.class);
			activity.startActivity(intent);
		}
		// The lock screen is finished 1500 ms later on the main handler, not at once, so it stays
		// up while the new activity starts.
		AppHandler.getMainHandler().postDelayed(new LockScreenFinishTask(this), 1500);
	}

}
