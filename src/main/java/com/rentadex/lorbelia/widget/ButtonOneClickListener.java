/*
 * Handles a click on CommonDialog's positive button: calls the caller's listener, if one was
 * given, with the dialog and the which value 0, and then dismisses the dialog.
 */
package com.rentadex.lorbelia.widget;

import android.content.DialogInterface;
import android.view.View;

class ButtonOneClickListener implements View.OnClickListener {
	final CommonDialog dialog;
	final DialogInterface.OnClickListener listener;

	ButtonOneClickListener(CommonDialog dialog, DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(dialog, 0);
		}
		dialog.dismiss();
	}

}
