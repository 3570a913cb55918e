/*
 * Sorts feed entries by the create time in their feed info, newest first.
 */
package com.rentadex.lorbelia.data;

import com.lorbelia.protocol.CommonDataProto;

import java.util.Comparator;

class FeedsCreateTimeComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        int result = 0;
        CommonDataProto.FeedsList lhsFeeds = (CommonDataProto.FeedsList) lhs;
        CommonDataProto.FeedsList rhsFeeds = (CommonDataProto.FeedsList) rhs;

        // An older left entry returns 1 so it sorts after the other: with times 100 and 200,
        // compare gives 1 and the 200 entry comes first. Both arguments must be feed lists or the
        // casts throw.
        if (lhsFeeds.getFeedInfo().getCreateTime() < rhsFeeds.getFeedInfo().getCreateTime()) {
            result = 1;
        } else if (lhsFeeds.getFeedInfo().getCreateTime() == rhsFeeds.getFeedInfo().getCreateTime()) {
            result = 0;
        } else if (lhsFeeds.getFeedInfo().getCreateTime() > rhsFeeds.getFeedInfo().getCreateTime()) {
            result = -1;
        }

        return result;
    }
}
