package com.rentadex.lorbelia.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 评论输入: once the input is cleared, the next comment goes to the story again rather than to
 * the comment that was being answered.
 */
class InputTextChangeListener implements TextWatcher {

    final StoryProfileActivity activity;

    InputTextChangeListener(StoryProfileActivity activity) {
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
        if (TextUtils.isEmpty(s) && TextUtils.isEmpty(activity.inputEdit.getHint())) {
            activity.replyToId = 0;
        }
    }
}
