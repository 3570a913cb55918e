/*
 * Reloads the browser page on click, clearing errorShown before webView.reload() so the reload
 * starts with no error recorded.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class BrowserReloadClickListener implements View.OnClickListener {

	final BaseBrowserActivity activity;

	BrowserReloadClickListener(BaseBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.errorShown = false;
		activity.webView.reload();
	}
	
}
