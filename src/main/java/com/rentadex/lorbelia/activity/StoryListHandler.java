/*
 * Handler that redraws the story list on each message; while needReload is true, it resends
 * message 100 after 100 ms, so the redraw repeats until the flag is cleared.
 */
package com.rentadex.lorbelia.activity;

import android.os.Handler;
import android.os.Message;

class StoryListHandler extends Handler {
    final StoryListActivity activity;

    StoryListHandler(StoryListActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.listView.invalidate();
        if (this.activity.needReload)
            this.activity.handler.sendEmptyMessageDelayed(100, 100L);
        super.handleMessage(msg);
    }
}
