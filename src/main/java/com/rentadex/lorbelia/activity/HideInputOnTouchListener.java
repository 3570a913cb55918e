package com.rentadex.lorbelia.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the soft keyboard when a touch lands outside the input, and resets the reply hint.
 */
class HideInputOnTouchListener
        implements View.OnTouchListener {
    final StoryProfileActivity activity;

    HideInputOnTouchListener(StoryProfileActivity paramStoryProfileActivity) {
        this.activity = paramStoryProfileActivity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        boolean i = false;
        // Action 0 is ACTION_DOWN. Only down events are consumed, and moves and ups pass through.
        if (paramMotionEvent.getAction() == 0) {
            if ((this.activity.isShouldHideInput(paramView, paramMotionEvent)) && (this.activity.inputMethodManager != null)) {
                // Clears any "reply to" hint, so the next comment is not shown as a reply.
                this.activity.inputEdit.setHint("");
                this.activity.inputMethodManager.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
            }
            i = true;
        }
        return i;
    }
}
