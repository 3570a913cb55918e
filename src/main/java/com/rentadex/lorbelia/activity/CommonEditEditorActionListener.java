/*
 * Editor-action handler whose switch has only a default branch, so every action ID returns true,
 * which tells the text view the action was consumed.
 */
package com.rentadex.lorbelia.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Edittext点击完成
 */
class CommonEditEditorActionListener implements TextView.OnEditorActionListener{
	final CommonEditActivity activity;
	
	CommonEditEditorActionListener(final CommonEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
			default:
				return true;
		}
	}
}
