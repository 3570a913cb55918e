/*
 * Reads the cached system messages from MessageManager. The returned Pair holds the page cursor
 * first and the message list second. The cursor is stored on the activity, then the list is shown.
 */
package com.rentadex.lorbelia.activity;

import android.util.Pair;

import com.lorbelia.protocol.CommonDataProto;
import com.rentadex.lorbelia.app.MessageManager;

import java.util.List;

class NotificationFetchTask implements Runnable {

	final NotificationActivity activity;

	NotificationFetchTask(NotificationActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		Pair pair = MessageManager.getInstance().getSystemMessages();
		activity.pageCursor = (Integer) pair.first;
		activity.showNotifications((List<CommonDataProto.SystemMsg>) pair.second);
	}

}
