/*
 * Opens the story profile for a tapped list row. The row's feed comes from the activity's adapter,
 * and its numeric feed id is passed as a string.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;

import com.rentadex.lorbelia.utils.JumpUtil;
import android.widget.AdapterView;
import com.lorbelia.protocol.CommonDataProto;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final CommentLikeBaseActivity activity;

    CommentItemClickListener(CommentLikeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        // The cast assumes the adapter holds FeedMsg items; any other item type throws
        // ClassCastException.
        CommonDataProto.FeedMsg item = (CommonDataProto.FeedMsg) activity.adapter.getItem(postion);
        JumpUtil.openStoryProfile(activity, item.getFeedId() + "");
    }
}
