/*
 * Handles the reply to loading one feed by id for the story profile screen. On success with feed
 * info, it stores the feed and fresh builders on the activity, binds the text and images, then
 * requests the reply page and the praise list. With no feed info, or on error, it shows the empty
 * view only when the screen was opened by id. Both paths clear emptyRetrying first.
 */
package com.rentadex.lorbelia.activity;

import android.view.View;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

class FeedDetailCallback implements ResponseHandler.ResponseListener {
    final StoryProfileActivity.MyStorymCbk callback;

    FeedDetailCallback(StoryProfileActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE code, String desc, com.google.protobuf.ByteString extra) {
        callback.activity.emptyRetrying = false;
        // A missing feed closes the screen, but the toast below still shows the error message.
        if (code == ErrProto.APP_ERROR_CODE.AEC_FEED_NOT_EXIST) {
            callback.activity.finish();
        }
        String msg = ErrorMessages.getServiceErrorMessage(callback.activity, code.getNumber(), desc);
        ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();

        // Only a screen loaded by id shows the network-error empty view; showEmptyLayout gets true
        // here and false in the no-feed case below.
        if (callback.activity.loadById) {
            callback.activity.emptyView.setVisibility(View.VISIBLE);
            callback.activity.emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
            callback.activity.emptyView.showEmptyLayout(true);
        }
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        try {
            callback.activity.emptyRetrying = false;
            InterfaceProto.GetFeedsByIdRsp rsp = InterfaceProto.GetFeedsByIdRsp.parseFrom(response);
            // The combined FeedsList is built from both response parts before hasFeedInfo is
            // checked, and it is kept only when feed info is present.
            CommonDataProto.FeedsList.Builder builder = CommonDataProto.FeedsList.getDefaultInstance().toBuilder();
            builder.setFeedInfo(rsp.getFeedInfo());
            builder.setUserInfo(rsp.getUserInfo());
            CommonDataProto.FeedsList temp = builder.build();
            if (rsp.hasFeedInfo()) {
                callback.activity.emptyView.setVisibility(View.GONE);
                callback.activity.feed = temp;
                // Both builders are rebuilt from the new feed, so later reply-count edits in other
                // callbacks start from this server copy.
                callback.activity.feedInfoBuilder = callback.activity.feed.getFeedInfo().toBuilder();
                callback.activity.feedsBuilder = callback.activity.feed.toBuilder();
                callback.activity.bindFeedInfo();
                callback.activity.bindImages();
                // setup comment list
                callback.activity.storyPresenter.requestReplyList(callback.activity.feed.getFeedInfo().getFeedId(), callback.activity.pageSize, callback.activity.pageOffset);
                // Both list requests use the id of the feed just stored on the activity.
                callback.activity.storyPresenter.requestPraiseList(callback.activity.feed.getFeedInfo().getFeedId());
            } else if (callback.activity.loadById) {
                callback.activity.emptyView.setVisibility(View.VISIBLE);
                callback.activity.emptyView.setEmptyTextResources(R.string.no_storyp, 0);
                callback.activity.emptyView.showEmptyLayout(false);
            }

        } catch (InvalidProtocolBufferException e1) {
            // A response that fails to parse is only logged; emptyRetrying is already false and
            // the views stay as they were.
            e1.printStackTrace();
        }
    }

}
