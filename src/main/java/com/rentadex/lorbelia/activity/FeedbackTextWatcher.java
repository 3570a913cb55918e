/*
 * After every edit, FeedbackActivity's countRemaining is applied to the whole feedback text, and
 * the result is shown in numberText.
 */
package com.rentadex.lorbelia.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps FeedbackActivity's remaining-length counter in step with the feedback text.
 */
class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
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
        // Joining with "" passes a String to setText, because an int would be looked up as a
        // string resource id.
        activity.numberText.setText("" + activity.countRemaining(s.toString()));
    }
}
