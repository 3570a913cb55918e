/*
 * Handles the reply to a praise action on the story profile. On failure it toasts the error and,
 * if a previousFeed snapshot exists, restores the feed and both builders from it and redraws. On
 * success it takes the feed from the server and redraws. After a success or a parse failure, the
 * praise list is requested again.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

class FeedPraiseCallback2 implements ResponseHandler.ResponseListener {
    final StoryProfileActivity.MyStorymCbk callback;

    FeedPraiseCallback2(StoryProfileActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE code, String desc, com.google.protobuf.ByteString extra) {
        String msg = ErrorMessages.getServiceErrorMessage(callback.activity, code.getNumber(), desc);
        ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();
        // With no snapshot saved, the current feed and builders are left unchanged.
        if (callback.activity.previousFeed != null) {
            callback.activity.feed = callback.activity.previousFeed;
            callback.activity.feedsBuilder = callback.activity.previousFeed.toBuilder();
            callback.activity.feedInfoBuilder = callback.activity.previousFeed.getFeedInfo().toBuilder();
            callback.activity.initCommend();
        }

    }


    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        InterfaceProto.FeedsPraiseRsp rsp = null;
        try {
            rsp = InterfaceProto.FeedsPraiseRsp.parseFrom(response);
            // Only feed is replaced here; feedsBuilder and feedInfoBuilder keep their earlier
            // contents.
            callback.activity.feed = rsp.getFeedListInfo();
            callback.activity.initCommend();
        } catch (InvalidProtocolBufferException e1) {
            e1.printStackTrace();
        }
        // This also runs when parsing failed, and then uses the feed already on the activity.
        callback.activity.storyPresenter.requestPraiseList(callback.activity.feed.getFeedInfo().getFeedId());
    }

}
