/*
 * After each edit, writes getRemainingCount of the whole story text into wordCountText. The two
 * earlier callbacks do nothing.
 */
package com.rentadex.lorbelia.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 发布内容输入: keeps the remaining-length counter in step with the story text.
 */
class ContentTextWatcher implements TextWatcher {

    final StoryPublishActivity activity;

    ContentTextWatcher(StoryPublishActivity activity) {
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
        // Prefixing "" makes the count a String; a bare int passed to setText would be read as a
        // resource id.
        activity.wordCountText.setText("" + activity.getRemainingCount(s.toString()));
    }
}
