package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.webview.UrlSchemeRouter;
import com.rentadex.lorbelia.widget.CommonListEmptyView;

/**
 * Shows web pages in the app's WebView. lorbelia:// links go to the JS bridge (UrlSchemeRouter);
 * a page that fails to load is covered by the error view, whose tap reloads it.
 */
public class BaseBrowserActivity extends CustomTitleActivity {

    WebView webView;

    ProgressBar progressBar;

    CommonListEmptyView errorView;

    /**
     * Set when the page failed to load; cleared before a reload.
     */
    boolean errorShown = false;

    UrlSchemeRouter router;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupLeft(false, true, 0);
        webView = (WebView) findViewById(R.id.browser_web);
        progressBar = (ProgressBar) findViewById(R.id.browser_progress);
        errorView = (CommonListEmptyView) findViewById(R.id.story_empty);
        errorView.setOnErrorImageClickListener(new BrowserReloadClickListener(this));
        router = new UrlSchemeRouter();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new BrowserClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
    }

    public void loadUrl(String url) {
        errorShown = false;
        webView.loadUrl(url);
    }

    void showError() {
        errorShown = true;
        errorView.setEmptyTextResources(R.string.tip_network_error, R.string.empty_refresh_image);
        errorView.showEmptyLayout(true);
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    void onPageLoaded() {
        progressBar.setVisibility(View.GONE);
        if (!errorShown) {
            errorView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login and share results go back to the page that asked for them.
        router.appInterface.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        router.release();
        webView.destroy();
    }
}
