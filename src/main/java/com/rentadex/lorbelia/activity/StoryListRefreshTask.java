/*
 * Runnable that sets the refresh header's result: when refresh is true, it sets 0 and clears the
 * story unread status through MessageManager; otherwise it sets 1 and leaves the unread status as
 * it is.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.app.MessageManager;

class StoryListRefreshTask implements Runnable {
    final StoryListActivity activity;
    final boolean refresh;

    StoryListRefreshTask(StoryListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void run() {
        if (this.refresh) {
            this.activity.refreshHeader.showRefreshResult(0);
            MessageManager.getInstance().clearStoryUnreadStatus();
        } else {
            this.activity.refreshHeader.showRefreshResult(1);
        }
    }
}
