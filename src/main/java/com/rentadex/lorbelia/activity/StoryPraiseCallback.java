/*
 * Handles the server reply to a praise on a story in the list. The activity's pendingIndex and
 * backupFeed mark the item being changed. On success, that item is replaced with the server's feed
 * and cached. On failure, it is put back to backupFeed after an error toast.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;

class StoryPraiseCallback implements ResponseHandler.ResponseListener {
    final StoryListActivity.MyStorymCbk callback;

    StoryPraiseCallback(StoryListActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    public void onComplete(ByteString response) {
        try {
            InterfaceProto.FeedsPraiseRsp rsp = InterfaceProto.FeedsPraiseRsp.parseFrom(response);
            // Both pendingIndex other than -1 and a non-null backupFeed are required; without
            // them, feeds is left as is, but the adapter is still refreshed and the server's feed
            // is still cached.
            if ((this.callback.activity.pendingIndex != -1) && (this.callback.activity.backupFeed != null)) {
                this.callback.activity.feeds.remove(this.callback.activity.pendingIndex);
                this.callback.activity.feeds.add(this.callback.activity.pendingIndex, rsp.getFeedListInfo());
            }
            this.callback.activity.adapter.notifyDataSetChanged();
            ArrayList feeds = new ArrayList();
            feeds.add(rsp.getFeedListInfo());
            AppHandler.executeAsync(new StoryPraiseCacheTask(this, feeds));
        } catch (InvalidProtocolBufferException e) {
            // A reply that fails to parse leaves the list, the adapter and the cache untouched.
            e.printStackTrace();
        }
    }

    public void onError(ErrProto.APP_ERROR_CODE code, String errorMessage, ByteString extra) {
        String str = ErrorMessages.getServiceErrorMessage(this.callback.activity, code.getNumber(), errorMessage);
        ToastBuilder.createWithText(this.callback.activity, str, Toast.LENGTH_SHORT).show();
        if ((this.callback.activity.pendingIndex != -1) && (this.callback.activity.backupFeed != null)) {
            // Remove followed by add at the same index swaps the item in place, so the list size
            // and the other positions do not change.
            this.callback.activity.feeds.remove(this.callback.activity.pendingIndex);
            this.callback.activity.feeds.add(this.callback.activity.pendingIndex, this.callback.activity.backupFeed);
            this.callback.activity.adapter.notifyDataSetChanged();
        }
    }
}
