package com.rentadex.lorbelia.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Consumes every editor action, so the IME action key does nothing here.
 */
class ReplyEditorActionListener implements TextView.OnEditorActionListener {
    final StoryProfileActivity activity;

    ReplyEditorActionListener(StoryProfileActivity paramStoryProfileActivity) {
        this.activity = paramStoryProfileActivity;
    }

    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        switch (paramInt) {
            default:
                return true;
        }
    }
}
