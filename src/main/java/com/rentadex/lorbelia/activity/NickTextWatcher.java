package com.rentadex.lorbelia.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables saving on UserProfileEditActivity only while the nickname (and photo) make the profile
 * complete.
 */
class NickTextWatcher implements TextWatcher {

    final UserProfileEditActivity activity;

    NickTextWatcher(UserProfileEditActivity activity) {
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
        activity.updateSaveButton();
    }
}
