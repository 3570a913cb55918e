package com.rentadex.lorbelia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 手机号输入: records whether a number is typed, hides the number's error while it is edited and
 * updates the login button.
 */
class PhoneTextWatcher implements TextWatcher {

    final LoginPhoneActivity activity;

    PhoneTextWatcher(LoginPhoneActivity activity) {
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
        activity.phoneFilled = !TextUtils.isEmpty(s);
        activity.phoneError.setVisibility(View.GONE);
        activity.isChecked();
    }
}
