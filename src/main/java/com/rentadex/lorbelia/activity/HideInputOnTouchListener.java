/*
 * Touch handler for a view on the story page: on a press where the activity reports that input
 * should hide, it closes the soft keyboard.
 */
package com.rentadex.lorbelia.activity;

import android.view.MotionEvent;
import android.view.View;

class HideInputOnTouchListener
        implements View.OnTouchListener {
    final StoryProfileActivity activity;

    HideInputOnTouchListener(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        boolean i = false;
        // Only down events are consumed, and moves and ups pass through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if ((this.activity.isShouldHideInput(view, event)) && (this.activity.inputMethodManager != null)) {
                // Clearing the hint drops any reply prompt set by tapping a reply; with no input
                // manager, nothing is hidden but the press is still consumed.
                this.activity.inputEdit.setHint("");
                this.activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            i = true;
        }
        return i;
    }
}
