package com.rentadex.lorbelia.activity;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;

/**
 * Result of a praise request, applied to the feed at pendingIndex.
 */
class StoryPraiseCallback implements ResponseHandler.ResponseListener {
    final StoryListActivity.MyStorymCbk callback;

    StoryPraiseCallback(StoryListActivity.MyStorymCbk paramMyStorymCbk) {
        this.callback = paramMyStorymCbk;
    }

    public void onComplete(ByteString parame) {
        try {
            InterfaceProto.FeedsPraiseRsp localFeedsPraiseRsp = InterfaceProto.FeedsPraiseRsp.parseFrom(parame);
            // Both the index and the backup must be set, so a praise with no pending slot changes
            // no row.
            if ((this.callback.activity.pendingIndex != -1) && (this.callback.activity.backupFeed != null)) {
                // Remove then add at the same index swaps the row for the server's copy while
                // keeping its position.
                this.callback.activity.feeds.remove(this.callback.activity.pendingIndex);
                this.callback.activity.feeds.add(this.callback.activity.pendingIndex, localFeedsPraiseRsp.getFeedListInfo());
            }
            // Runs even when no row was swapped.
            this.callback.activity.adapter.notifyDataSetChanged();
            // Only the updated feed is re-cached, not the whole list.
            ArrayList localArrayList = new ArrayList();
            localArrayList.add(localFeedsPraiseRsp.getFeedListInfo());
            AppHandler.executeAsync(new StoryPraiseCacheTask(this, localArrayList));
        } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
            localInvalidProtocolBufferException.printStackTrace();
        }
    }

    /**
     * Shows the error, then puts the saved copy back in place of the row that was changed before
     * the response.
     */
    public void onError(ErrProto.APP_ERROR_CODE paramAPP_ERROR_CODE, String paramString, ByteString parame) {
        String str = ErrorMessages.getServiceErrorMessage(this.callback.activity, paramAPP_ERROR_CODE.getNumber(), paramString);
        ToastBuilder.createWithText(this.callback.activity, str, 0).show();
        if ((this.callback.activity.pendingIndex != -1) && (this.callback.activity.backupFeed != null)) {
            this.callback.activity.feeds.remove(this.callback.activity.pendingIndex);
            this.callback.activity.feeds.add(this.callback.activity.pendingIndex, this.callback.activity.backupFeed);
            this.callback.activity.adapter.notifyDataSetChanged();
        }
    }
}
