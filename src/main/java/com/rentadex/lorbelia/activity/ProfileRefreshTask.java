/*
 * Runnable that sets the refresh header's result to 0 when it was built with refresh true and to 1
 * otherwise, so the outcome is fixed when the task is created.
 */
package com.rentadex.lorbelia.activity;

class ProfileRefreshTask
        implements Runnable {
    final StoryProfileActivity activity;
    final boolean refresh;

    ProfileRefreshTask(StoryProfileActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void run() {
        if (this.refresh) {
            this.activity.refreshHeader.showRefreshResult(0);
        } else {
            this.activity.refreshHeader.showRefreshResult(1);
        }
    }
}
