package com.rentadex.lorbelia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 验证码输入: records whether a code is typed, hides the code's error while it is edited and
 * updates the login button.
 */
class SmsTextWatcher implements TextWatcher {

    final LoginPhoneActivity activity;

    SmsTextWatcher(LoginPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.smsFilled = !TextUtils.isEmpty(s);
        activity.smsError.setVisibility(View.GONE);
        activity.isChecked();
    }
}
