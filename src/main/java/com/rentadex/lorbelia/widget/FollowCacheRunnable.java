/*
 * Background task run after a successful follow. It stores the given users as the cached follow
 * list, then scans the cached fans list; if the followed user is in it, the same list is also
 * saved as the fans list.
 */
package com.rentadex.lorbelia.widget;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.CommonDataProto;

import java.util.List;

class FollowCacheRunnable implements Runnable {
    final FollowCallback followCallback;
    final List users;

    FollowCacheRunnable(FollowCallback followCallback, List users) {
        this.followCallback = followCallback;
        this.users = users;
    }

    @Override
    public void run() {
        CommonDatabaseHelper.getInstance().saveMyFollowList(users);
        List<CommonDataProto.SimpleUser> cacheFansList = CommonDatabaseHelper.getInstance().getMyFansList();
        for (CommonDataProto.SimpleUser user : cacheFansList) {
            // Compares user ids against the dialog's follow builder, so that builder must still be
            // set when this runs; the save repeats once for each matching entry.
            if (user.getUserBaseInfo().getUserId() == followCallback.callback.searchDialog.followBuilder.getUserBaseInfo().getUserId()) {
                CommonDatabaseHelper.getInstance().saveMyFansList(users);
            }
        }
    }
}
