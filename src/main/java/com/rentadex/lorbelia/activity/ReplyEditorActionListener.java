/*
 * Editor action listener for the reply input whose switch has only a default case, so every action
 * id returns true and the event counts as handled while nothing else happens.
 */
package com.rentadex.lorbelia.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ReplyEditorActionListener implements TextView.OnEditorActionListener {
    final StoryProfileActivity activity;

    ReplyEditorActionListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            default:
                return true;
        }
    }
}
