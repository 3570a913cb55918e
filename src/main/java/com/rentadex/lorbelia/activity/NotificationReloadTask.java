/*
 * Runnable that makes the NotificationActivity reload its notifications from the cache when run.
 */
package com.rentadex.lorbelia.activity;

class NotificationReloadTask implements Runnable {

    final NotificationActivity activity;

    NotificationReloadTask(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCachedNotifications();
    }

}
