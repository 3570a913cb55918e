/*
 * Opens the profile of a comment's author when the nickname is tapped. The user id is turned into
 * a string, and the adapter's context must be an Activity for the cast.
 */
package com.rentadex.lorbelia.adapter;

import android.app.Activity;
import android.view.View;

import com.rentadex.lorbelia.utils.JumpUtil;
import com.lorbelia.protocol.CommonDataProto;

class NameClickListener implements View.OnClickListener {
	final CommentAdapter owner;
    final CommonDataProto.FeedsReplyInfo info;

    NameClickListener(CommentAdapter owner, CommonDataProto.FeedsReplyInfo info) {
    	this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        JumpUtil.openUserProfileNew((Activity) owner.mContext, "" + info.getUserInfo().getUserId());

    }
}
