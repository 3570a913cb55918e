/*
 * Developer screen that switches the backend environment and opens test pages in a browser. It
 * uses the environment codes 0 (dev), 3 (test) and 2 (release). Choosing a code different from the
 * stored one saves it, finishes every activity, logs out, refreshes the message target ids and
 * restarts at LoginActivity.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.app.MessageManager;
import com.rentadex.lorbelia.utils.AppConfig;
import com.rentadex.lorbelia.utils.JumpUtil;

public class EnvironmentActivity extends TitleBarActivity implements
        View.OnClickListener {

    private TextView currentEnvText;
    private Button devButton, testButton, releaseButton;
    private Button jsBridgeButton;
    private Button wxPayButton;
    private Button test1Button;
    private Button localIndexButton;
    private Button filterShowButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_environment);

        currentEnvText = (TextView) findViewById(R.id.current_environment_tv);
        devButton = (Button) findViewById(R.id.change_dev);
        testButton = (Button) findViewById(R.id.change_test);
        releaseButton = (Button) findViewById(R.id.change_release);
        releaseButton.setOnClickListener(this);
        devButton.setOnClickListener(this);
        testButton.setOnClickListener(this);
        jsBridgeButton = (Button) findViewById(R.id.jsbridge_btn);
        jsBridgeButton.setOnClickListener(this);
        wxPayButton = (Button) findViewById(R.id.wx_pay_btn);
        wxPayButton.setOnClickListener(this);
        test1Button = (Button) findViewById(R.id.test1_btn);
        test1Button.setOnClickListener(this);
        localIndexButton = (Button) findViewById(R.id.local_index_btn);
        localIndexButton.setOnClickListener(this);
        filterShowButton = (Button) findViewById(R.id.filtershow_btn);
        filterShowButton.setOnClickListener(this);
        updateEnvironmentText();
    }

    /**
     * Maps the stored code to a label. Any code other than 0, 2 or 3 leaves the text view as the
     * layout set it.
     */
    void updateEnvironmentText() {
        switch (AppConfig.getEnvironment()) {
            case 0:
                currentEnvText.setText(R.string.environment_dev);
                break;

            case 2:
                currentEnvText.setText(R.string.environment_release);
                break;

            case 3:
                currentEnvText.setText(R.string.environment_test);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The value -1 means no environment was chosen. Browser buttons and filtershow_btn leave
        // it at -1, so the reset block below is skipped for them.
        int environment = -1;
        switch (v.getId()) {
            case R.id.change_dev:
                environment = 0;
                break;

            case R.id.change_test:
                environment = 3;
                break;

            case R.id.change_release:
                environment = 2;
                break;
            case R.id.local_index_btn:
                // This opens the copy of index.html bundled in the app's assets, not a page
                // fetched from a server.
                JumpUtil.openBrowser(this, "file:///android_asset/index.html");
                break;
            case R.id.jsbridge_btn:
                JumpUtil.openBrowser(this, "http://dev.app.example/scheme/");
                break;
            case R.id.wx_pay_btn:
                JumpUtil.openBrowser(this, "http://www.app.example/H5/test/testWXPay.jsp");
                break;
            case R.id.test1_btn:
                JumpUtil.openBrowser(this, "http://www.app.example/H5/order1/");
                break;
            case R.id.filtershow_btn:
                break;
            default:
                break;
        }
        // A reset happens only on a real change. For example, if the stored code is 2 and
        // change_test is tapped, 3 differs from 2 and the reset runs; tapping change_release
        // instead does nothing. The new code is saved before the activity stack is closed and the
        // session is cleared, and this screen finishes after launching the login screen.
        if (environment != AppConfig.getEnvironment() && environment != -1) {
            AppConfig.setEnvironment(environment);
            BaseApplication.getInstance().finishAllActivities();
            AccountManager.getInstance().logout();
            MessageManager.getInstance().refreshTargetIds();
            startActivity(new Intent(EnvironmentActivity.this, LoginActivity.class));
            finish();
        }
    }
}
