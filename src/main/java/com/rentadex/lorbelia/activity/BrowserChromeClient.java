/*
 * The WebView's chrome events are passed to BaseBrowserActivity: page titles go to its title bar,
 * load progress to its progress bar, and script alerts to the app's own dialog.
 */
package com.rentadex.lorbelia.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rentadex.lorbelia.R;

/**
 * Shows the page's title and load progress, and the page's alerts as the app's dialogs.
 */
class BrowserChromeClient extends WebChromeClient {

	final BaseBrowserActivity activity;

	BrowserChromeClient(BaseBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// An empty title keeps the title already shown.
		if (!TextUtils.isEmpty(title)) {
			activity.setupTitle(true, title);
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(R.string.ok, new BrowserDismissListener(activity)).show();
		// Confirming at once lets the page's script continue without waiting for the OK tap.
		// Returning true stops the WebView from showing its own alert.
		result.confirm();
		return true;
	}
}
