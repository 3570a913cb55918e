/*
 * Sets the activity's loadingMore flag back to false and hides the list's over-scroll header,
 * ending a loading round in the UI.
 */
package com.rentadex.lorbelia.activity;

class NotificationResumeTask implements Runnable {

    final NotificationActivity activity;

    NotificationResumeTask(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingMore = false;
        activity.listView.hideOverScrollHeader();
    }
}
