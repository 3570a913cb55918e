package com.rentadex.lorbelia.activity;

import android.os.Bundle;

import com.rentadex.lorbelia.R;

/**
 * Opens the page whose address comes in the extra "key-url" (JumpUtil.openBrowser).
 */
public class BrowserActivity extends BaseBrowserActivity {

    public static final String KEY_URL = "key-url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
