/*
 * Builds the about screen's title bar and fills in the version text, then answers taps on the
 * agreement text by opening the protocol URL in a browser.
 */
package com.rentadex.lorbelia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.DisplayUtils;
import com.rentadex.lorbelia.utils.JumpUtil;

/**
 * About screen opened from the settings: shows the installed version and links the user agreement.
 */
public class AboutActivity extends TitleBarActivity implements View.OnClickListener {

    private TextView versionText;
    private TextView agreementText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupLeft(false, true, 0);
        setupRight(false, false, 0);
        setupTitle(true, R.string.about_title);
        versionText = (TextView) findViewById(R.id.about_version);
        agreementText = (TextView) findViewById(R.id.about_agreement_tv);
        // The version name is passed as the format argument of the about_version string.
        versionText.setText(getString(R.string.about_version, DisplayUtils.getVersionName(this)));
        agreementText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the agreement text is given this listener; any other id does nothing.
        switch (v.getId()) {
            case R.id.about_agreement_tv:
                // The URL is read from AppConfig on each tap, not at creation.
                JumpUtil.openBrowser(this, AppConfig.getProtocolUrl());
                break;
            default:
                break;
        }
    }
}
