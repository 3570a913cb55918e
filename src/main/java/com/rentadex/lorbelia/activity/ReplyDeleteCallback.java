/*
 * Handles the reply to deleting a comment. On success it removes the entry at index pendingCount
 * from the reply list, lowers the feed's reply count by one, redraws the header, and clears the
 * draft and reply target. On failure it only toasts.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;

class ReplyDeleteCallback implements ResponseHandler.ResponseListener {
    final StoryProfileActivity.MyStorymCbk callback;

    ReplyDeleteCallback(StoryProfileActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE code, String desc, com.google.protobuf.ByteString extra) {
        String msg = ErrorMessages.getServiceErrorMessage(callback.activity, code.getNumber(), desc);
        ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        // pendingCount must be a valid index into replyList, because remove(int) throws
        // IndexOutOfBoundsException otherwise.
        callback.activity.replyList.remove(callback.activity.pendingCount);
        callback.activity.replyAdapter.notifyDataSetChanged();
        // update comment size
        callback.activity.feedInfoBuilder.setReplyCount(callback.activity.feedInfoBuilder.getReplyCount() - 1);
        // This is the same builder chain as adding a reply: the count drops on feedInfoBuilder,
        // e.g. 5 to 4, then flows into feedsBuilder and feed before binding.
        callback.activity.feedsBuilder.setFeedInfo(callback.activity.feedInfoBuilder.build());
        callback.activity.feed = callback.activity.feedsBuilder.build();
        callback.activity.bindFeedInfo();
        callback.activity.draftText = "";
        callback.activity.replyToId = 0;
    }

}
