package com.rentadex.lorbelia.activity;

import android.app.Activity;
import android.view.View;

import com.rentadex.lorbelia.utils.JumpUtil;
import com.lorbelia.protocol.CommonDataProto;

/**
 * Click handler for one user in a feed's praise list; opens that user's profile.
 */
class PraiseUserClickListener implements View.OnClickListener {
    final CommonDataProto.FeedsPraiseInfo info;
    final StoryProfileActivity.GridAdAdapter adapter;

    PraiseUserClickListener(StoryProfileActivity.GridAdAdapter adapter, CommonDataProto.FeedsPraiseInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The grid's views are inflated with the activity, so their context is the activity. The
        // numeric user id is passed as a string.
        JumpUtil.openUserProfileNew((Activity) v.getContext(), info.getUserId() + "");
    }
}
