/*
 * Shows the account's phone number and opens LoginPhoneActivity with key_bind and key_go set to
 * change it. When that screen returns RESULT_OK for request code 1005, the new number from
 * "key_result" is shown, passed back to this screen's caller with RESULT_OK, and this screen
 * closes.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;

public class PhoneActivity extends TitleBarActivity implements View.OnClickListener {

    protected Button updateButton;
    protected TextView phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_phone);
        setupLeft(false, true, 0);
        setupTitle(true, R.string.titlebar_phone);
        bindViews();
        bindListeners();

        showPhoneNumber();
    }

    private void bindViews() {
        updateButton = (Button) findViewById(R.id.phone_update);
        phoneText = (TextView) findViewById(R.id.phone_text);
    }

    private void bindListeners() {
        updateButton.setOnClickListener(this);
    }

    private void showPhoneNumber() {
        // The number is read from the current account profile and formatted into the phone_title
        // string.
        phoneText.setText(getString(R.string.phone_title, AccountManager.getInstance().getProfile().getPhone()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_update:
                Intent intent = new Intent(PhoneActivity.this, LoginPhoneActivity.class);
                intent.putExtra("key_bind", true);
                intent.putExtra("key_go", true);
                startActivityForResult(intent, 1005);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled change, leaves the screen open with the old
        // number.
        if (resultCode == RESULT_OK && requestCode == 1005) {
            String result = data.getStringExtra("key_result");
            phoneText.setText(getString(R.string.phone_title, result));

            // The new number is passed on under the same "key_result" key, so the caller can read
            // it the same way this screen did.
            Intent intent = new Intent();
            intent.putExtra("key_result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
