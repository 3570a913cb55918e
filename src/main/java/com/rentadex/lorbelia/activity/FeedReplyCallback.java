/*
 * Handles the reply to posting a comment. It parses the new reply, clears the draft, reply target
 * and input box, adds the reply to the list, raises the reply count in the feed header, then hides
 * the keyboard.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;

class FeedReplyCallback implements ResponseHandler.ResponseListener {
    final StoryProfileActivity.MyStorymCbk callback;

    FeedReplyCallback(StoryProfileActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE code, String desc, com.google.protobuf.ByteString extra) {
        String msg = ErrorMessages.getServiceErrorMessage(callback.activity, code.getNumber(), desc);
        ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        InterfaceProto.FeedsReplyRsp rsp = null;
        try {
            rsp = InterfaceProto.FeedsReplyRsp.parseFrom(response);
            // The list may not exist yet if no reply page has loaded, so it is created on demand.
            if (callback.activity.replyList == null) {
                callback.activity.replyList = new ArrayList<CommonDataProto.FeedsReplyInfo>();
            }
            // The draft, target and input are cleared only after the response parses, so a parse
            // failure leaves them as typed.
            callback.activity.draftText = "";
            callback.activity.replyToId = 0;
            callback.activity.inputEdit.setText("");
            callback.activity.inputEdit.setHint("");
            // The new reply is appended, so it shows last; e.g. three replies become four, with
            // this one at index 3.
            callback.activity.replyList.add(rsp.getReplyInfo());
            callback.activity.replyAdapter.notifyDataSetChanged();

            // update comment size
            callback.activity.feedInfoBuilder.setReplyCount(callback.activity.feedInfoBuilder.getReplyCount() + 1);
            // The count is raised on feedInfoBuilder, then copied into feedsBuilder and rebuilt
            // into feed, so bindFeedInfo sees it; skipping a step leaves feed with the old count.
            callback.activity.feedsBuilder.setFeedInfo(callback.activity.feedInfoBuilder.build());
            callback.activity.feed = callback.activity.feedsBuilder.build();
            callback.activity.bindFeedInfo();
            // When inputMethodManager is null, hiding the keyboard is skipped.
            if (callback.activity.inputMethodManager != null) {
                callback.activity.inputMethodManager.hideSoftInputFromWindow(callback.activity.inputEdit.getWindowToken(), 0);
            }

        } catch (InvalidProtocolBufferException e1) {
            e1.printStackTrace();
        }
    }

}
