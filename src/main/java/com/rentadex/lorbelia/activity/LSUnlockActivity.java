package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Opened from the lock screen's confirm button: dismisses the keyguard, then opens the message
 * tab of HomeTabActivity (index 3), as the lock screen itself does on older systems.
 */
public class LSUnlockActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		final Intent intent = new Intent();
		intent.setClass(this, HomeTabActivity.class);
		intent.putExtra("tab_idx", 3);
		startActivity(intent);
		finish();
	}

}
