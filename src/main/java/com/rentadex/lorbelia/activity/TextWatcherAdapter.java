/*
 * On every change, CommonEditActivity.calcRemainingChars recomputes the remaining length and the
 * result is written into countView.
 */
package com.rentadex.lorbelia.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps CommonEditActivity's remaining-length counter in step with the edited text.
 */
class TextWatcherAdapter implements TextWatcher {

    final CommonEditActivity activity;

    TextWatcherAdapter(CommonEditActivity activity) {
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
        // Concatenating with "" makes the int into text; passed alone, setText would take the int
        // as a resource id.
        activity.countView.setText("" + activity.calcRemainingChars(s.toString()));
    }
}
