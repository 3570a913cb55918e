/*
 * Closes the lock-screen activity when its view is clicked, with no other action taken.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class LockScreenCloseListener implements View.OnClickListener {

	final LockScreenActivity activity;

	LockScreenCloseListener(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
