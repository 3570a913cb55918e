package com.rentadex.lorbelia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketRedirectListener implements DialogInterface.OnClickListener {
	final HomeTabActivity activity;

	MarketRedirectListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		// The new-task flag lets the store screen open as its own task rather than on top of this
		// activity's stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
