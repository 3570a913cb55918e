/*
 * Editor-action listener for the feedback screen that consumes every editor action it receives.
 */
package com.rentadex.lorbelia.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
	final FeedbackActivity activity;
	
	EditorActionListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true for every actionId tells TextView that the action is handled, so its
		// default IME behaviour never runs.
		switch (actionId) {
		default:
			return true;
		}
	}
}
