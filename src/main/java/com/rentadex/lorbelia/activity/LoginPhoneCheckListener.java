/*
 * Copies the checkbox state into LoginPhoneActivity.checkEnabled, then calls the activity's
 * isChecked(), which runs after the field is set and so sees the new value.
 */
package com.rentadex.lorbelia.activity;

import android.widget.CompoundButton;

class LoginPhoneCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	final LoginPhoneActivity activity;

	LoginPhoneCheckListener(LoginPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.checkEnabled = isChecked;
		activity.isChecked();
	}

}
