package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.BaseApplication;
import com.rentadex.lorbelia.utils.AppUpdater;
import com.rentadex.lorbelia.utils.DialogUtils;
import com.rentadex.lorbelia.utils.JumpUtil;
import com.rentadex.lorbelia.utils.PreferenceUtils;
import com.rentadex.lorbelia.widget.ToastBuilder;

public class SettingActivity extends TitleBarActivity implements View.OnClickListener, AppUpdater.UpdateCallback {
    private RelativeLayout aboutItem;
    private RelativeLayout updateItem;
    private RelativeLayout feedbackItem;
    private Button logoutButton;
    public static final String KEY_UPDATE = "key_update";
    AppUpdater updateChecker;
    private CheckBox voiceSwitch;
    private CheckBox shakeSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupLeft(false, true, 0);
        setupRight(false, false, 0);
        setupTitle(true, R.string.setting_title);
        voiceSwitch = (CheckBox) findViewById(R.id.setting_switch_voice);
        shakeSwitch = (CheckBox) findViewById(R.id.setting_switch_shake);
        aboutItem = (RelativeLayout) findViewById(R.id.setting_about);
        updateItem = (RelativeLayout) findViewById(R.id.setting_update);
        feedbackItem = (RelativeLayout) findViewById(R.id.setting_feedback);
        logoutButton = (Button) findViewById(R.id.setting_logout);
        aboutItem.setOnClickListener(this);
        updateItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // Both switches read as on when no preference has been saved yet.
        boolean voiceSwitchStatus = PreferenceUtils.getBoolean("key_voice", true);
        boolean shakeSwitchStatus = PreferenceUtils.getBoolean("key_shake", true);
        voiceSwitch.setChecked(voiceSwitchStatus);
        shakeSwitch.setChecked(shakeSwitchStatus);
        voiceSwitch.setOnCheckedChangeListener(new VoiceSwitchListener(this));
        shakeSwitch.setOnCheckedChangeListener(new ShakeSwitchListener(this));
        // An intent carrying KEY_UPDATE true starts an update check as soon as the screen opens.
        boolean isupdate = getIntent().getBooleanExtra(KEY_UPDATE, false);
        if (isupdate) {
            checkForUpdate();
        }
        // The button label depends on login state. It is set again in onResume, since a login
        // screen opened from here can change that state.
        if (!AccountManager.getInstance().isLoggedIn()) {
            logoutButton.setText(R.string.login_login);
        } else {
            logoutButton.setText(R.string.logout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!AccountManager.getInstance().isLoggedIn()) {
            logoutButton.setText(R.string.login_login);
        } else {
            logoutButton.setText(R.string.logout);
        }
    }

    private void checkForUpdate() {
        getProgressDlg().setMessageRes(R.string.update_loading).show();
        updateChecker = new AppUpdater(this);
        updateChecker.setCallback(this);
        updateChecker.checkUpdate();
        // The update item stays disabled while a check runs, so checks cannot overlap. onComplete
        // and onError both re-enable it.
        updateItem.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setting_update:
                checkForUpdate();
                break;
            case R.id.setting_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.setting_logout:
                // The same button logs in when signed out and logs out when signed in.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    JumpUtil.openLogin(this);
                } else {
                    // Order: clear the account, close every open activity, then open login with
                    // key_login set to "1", and finish this screen.
                    AccountManager.getInstance().logout();
                    BaseApplication.getInstance().finishAllActivities();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("key_login", "1");
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onComplete(String version, String logs, String url) {
        // Both update callbacks dismiss the progress dialog only if it exists and is showing.
        if (getProgressDlg() != null && getProgressDlg().isShowing()) {
            getProgressDlg().dismiss();
        }
        DialogUtils.createDialogWithButtonIds(this,
                getString(R.string.update_text, version), getString(R.string.update_title), R.string.update_no,
                R.string.update_ok, new SettingDismissListener(this), new SettingConfirmListener(this, url)).show();
        updateItem.setEnabled(true);
    }

    @Override
    public void onError(String error) {
        if (getProgressDlg() != null && getProgressDlg().isShowing()) {
            getProgressDlg().dismiss();
        }
        ToastBuilder.createWithText(this, error, Toast.LENGTH_SHORT).show();
        updateItem.setEnabled(true);
    }

}
