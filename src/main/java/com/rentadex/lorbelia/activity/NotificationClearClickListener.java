/*
 * On click, asks the activity for the latest notifications and switches the empty view to its
 * loading state right after sending the request.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

class NotificationClearClickListener implements View.OnClickListener {

    final NotificationActivity activity;

    NotificationClearClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.requestLatestNotifications();
        activity.emptyView.showLoading();
    }

}
