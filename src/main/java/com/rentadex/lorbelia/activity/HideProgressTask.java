/*
 * Runnable that closes the story page's progress dialog, such as the one shown by the delete and
 * report confirmations.
 */
package com.rentadex.lorbelia.activity;

class HideProgressTask
        implements Runnable {
    final StoryProfileActivity activity;

    HideProgressTask(StoryProfileActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.getProgressDlg().dismiss();
    }
}
