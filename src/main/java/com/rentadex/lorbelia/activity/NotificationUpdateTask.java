/*
 * Appends a newly loaded batch of messages to the notification adapter when the list is non-empty.
 * It then always resets the refresh header with result 0 and calls showEmptyLayout(false).
 */
package com.rentadex.lorbelia.activity;

import java.util.List;

class NotificationUpdateTask implements Runnable {

	final NotificationActivity activity;
	final List list;

	NotificationUpdateTask(NotificationActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void run() {
		if (list != null && !list.isEmpty()) {
			activity.adapter.appendMessages(list);
		}
		activity.refreshHeader.showRefreshResult(0);
		activity.emptyView.showEmptyLayout(false);
	}
}
