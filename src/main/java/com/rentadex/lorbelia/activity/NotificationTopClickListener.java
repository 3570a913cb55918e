/*
 * Click handler that asks the NotificationActivity to request notifications again. Nothing else
 * happens on the click itself.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class NotificationTopClickListener implements View.OnClickListener {

    final NotificationActivity activity;

    NotificationTopClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestNotifications();
    }

}
