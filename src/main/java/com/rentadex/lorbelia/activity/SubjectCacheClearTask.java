/*
 * Runnable that deletes the cached FAQ story list; SubjectFeedsCallback queues it on each first
 * page of a subject, including an empty one.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;

class SubjectCacheClearTask implements java.lang.Runnable {
    final com.rentadex.lorbelia.activity.SubjectFeedsCallback callback;

    SubjectCacheClearTask(com.rentadex.lorbelia.activity.SubjectFeedsCallback callback) {
        this.callback = callback;
    }

    public void run() {
        CommonDatabaseHelper.getInstance().deleteStoryFaqList();
    }
}
