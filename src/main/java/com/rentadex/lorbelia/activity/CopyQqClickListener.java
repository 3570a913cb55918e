/*
 * Click handler on the feedback screen. It copies the qq_qun string resource to the clipboard
 * through the legacy android.text ClipboardManager, then shows a short confirmation toast built
 * from the copy_ok resource.
 */
package com.rentadex.lorbelia.activity;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.widget.ToastBuilder;

class CopyQqClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	
	CopyQqClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(FeedbackActivity.CLIPBOARD_SERVICE);
		clipboard.setText(activity.getString(R.string.qq_qun));
		ToastBuilder.createFromRes(activity, 2, R.string.copy_ok, Toast.LENGTH_SHORT).show();
	}
}
