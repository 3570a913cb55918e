/*
 * Runnable that asks the NotificationActivity to load more notifications when it runs.
 */
package com.rentadex.lorbelia.activity;

class NotificationInitTask implements Runnable {

    final NotificationActivity activity;

    NotificationInitTask(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMoreNotifications();
    }

}
