/*
 * Runs after a notification page loads. Pair.second must be a List or null, or the cast throws. A
 * null or empty list removes the footer view, and showEmptyLayout(false) is applied in every case.
 */
package com.rentadex.lorbelia.activity;

import android.util.Pair;

import java.util.List;

class NotificationLoadedTask implements Runnable {

    final NotificationActivity activity;
    final Pair pair;

    NotificationLoadedTask(NotificationActivity activity, Pair pair) {
        this.activity = activity;
        this.pair = pair;
    }

    @Override
    public void run() {
        if (pair.second == null || ((List<?>) pair.second).isEmpty()) {
            activity.listView.removeFooterView(activity.footerView);
        }
        activity.emptyView.showEmptyLayout(false);
    }

}
