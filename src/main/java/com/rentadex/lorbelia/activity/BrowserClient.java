package com.rentadex.lorbelia.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands lorbelia:// links to the JS bridge and tells the browser when a page has loaded or failed.
 */
class BrowserClient extends WebViewClient {

	final BaseBrowserActivity activity;

	BrowserClient(BaseBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return activity.router.handleUrl(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.onPageLoaded();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.showError();
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		// A missing image or script leaves the page as it is; only the page itself counts.
		if (request.isForMainFrame()) {
			activity.showError();
		}
	}
}
