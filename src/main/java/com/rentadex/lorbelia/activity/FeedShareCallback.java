/*
 * Handles the reply to a share request. It fills a ShareContent from the response's content,
 * title, image and URL, gives the activity to the share loader, and posts the sharing itself
 * through AppHandler. It then records a share event with the feed id, reply text and author id. On
 * error it toasts the message and resets list state, as ShareRunnable does after sharing.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AccountManager;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.share.ShareContent;
import com.rentadex.lorbelia.utils.StatUtils;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.tencent.stat.StatService;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.Properties;

class FeedShareCallback implements ResponseHandler.ResponseListener {
    final StoryProfileActivity.MyStorymCbk callback;

    FeedShareCallback(StoryProfileActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrProto.APP_ERROR_CODE code, String desc, com.google.protobuf.ByteString extra) {
        String msg = ErrorMessages.getServiceErrorMessage(callback.activity, code.getNumber(), desc);
        ToastBuilder.createWithText(callback.activity, msg, Toast.LENGTH_SHORT).show();
        callback.activity.resetListState();
    }

    @Override
    public void onComplete(com.google.protobuf.ByteString response) {
        InterfaceProto.FeedShareRsp rsp = null;
        try {
            rsp = InterfaceProto.FeedShareRsp.parseFrom(response);
            // A new ShareContent replaces any earlier one on the activity before the posted
            // ShareRunnable reads it.
            callback.activity.storyHelper = new ShareContent();
            callback.activity.storyHelper.description = rsp.getContent();
            callback.activity.storyHelper.title = rsp.getTitle();
            callback.activity.storyHelper.imageUrl = rsp.getImage();
            callback.activity.storyHelper.targetUrl = rsp.getUrl();
            callback.activity.storyHelper.iconRes = R.drawable.ic_launcher;
            callback.activity.storyHelper.preferTarget = callback.activity.unusedFlag;
            // setActivity runs before the post, so the loader already has the activity when
            // ShareRunnable calls share.
            callback.activity.storyLoader.setActivity(callback.activity);
            AppHandler.post(new ShareRunnable(this));
            // track the share event
            String userId = "";
            try {
                long mUserId = AccountManager.getInstance().getProfile().getUserBaseInfo().getUserId();
                userId = mUserId + "";
            } catch (Exception e) {

            }

            // The properties hold the feed id, replyText and author user id, with the numeric ids
            // turned into strings.
            Properties properties = StatUtils.createFeedProperties(callback.activity.feed.getFeedInfo().getFeedId()
                    + "", callback.activity.replyText, callback.activity.feed.getUserInfo().getUserId()
                    + "");

            // The event name comes from the td_share string resource.
            StatService.trackCustomKVEvent(callback.activity, callback.activity.getString(R.string.td_share), properties);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
