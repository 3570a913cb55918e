/*
 * Merges the server's reply to a story list request into the list screen. A reply that parses ends
 * loading as a success. If lastFeedId is 0, it is treated as a first page, so the list, header,
 * footer and cached table are reset. The new feeds then pass through pendingFeeds into
 * appendPendingFeeds. Parse failures and server errors end loading as failures and show either the
 * empty view or a toast, depending on whether any feeds are on screen.
 */
package com.rentadex.lorbelia.activity;

import android.os.SystemClock;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.PublishManager;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.utils.PreferenceUtils;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;

class StoryListFeedsCallback
        implements ResponseHandler.ResponseListener {
    final StoryListActivity.MyStorymCbk callback;

    StoryListFeedsCallback(StoryListActivity.MyStorymCbk callback) {
        this.callback = callback;
    }

    public void onComplete(ByteString response) {
        try {
            InterfaceProto.GetFeedsListRsp rsp = InterfaceProto.GetFeedsListRsp.parseFrom(response);
            // Runs after parsing; a payload that fails to parse ends the loading state as a failure.
            this.callback.activity.finishLoading(true);
            if (this.callback.activity.feeds == null)
                this.callback.activity.feeds = new ArrayList();
            // lastFeedId 0 is what the retry button sets; any other value takes the paging branch
            // below.
            if (this.callback.activity.lastFeedId == 0L) {
                this.callback.activity.feeds.clear();
                if (rsp.getFeedsListList().size() == 0) {
                    this.callback.activity.emptyView.setEmptyTextResources(R.string.no_story, 0);
                    this.callback.activity.emptyView.showEmptyLayout(false);
                }
                // The cached story table is deleted on every first page, even an empty one, and
                // the adapter header is reset to a feed built by PublishManager.
                AppHandler.executeAsync(new StoryListClearCacheTask(this));
                CommonDataProto.FeedsList feed = PublishManager.getInstance().buildFeedsList();
                this.callback.activity.adapter.setHeader(feed);
                // Removes the refresh footer that an empty later page adds, checking the footer
                // count first.
                if (this.callback.activity.listView.getFooterViewsCount() > 0)
                    this.callback.activity.listView.removeFooterView(this.callback.activity.refreshFooter);
            } else if (rsp.getFeedsListList().size() == 0) {
                this.callback.activity.listView.addFooterView(this.callback.activity.refreshFooter);
            }
            // pendingFeeds holds only this reply's feeds: it is emptied and refilled before
            // appendPendingFeeds is called.
            this.callback.activity.pendingFeeds.clear();
            this.callback.activity.pendingFeeds.addAll(rsp.getFeedsListList());
            this.callback.activity.appendPendingFeeds();
            // Stores SystemClock.elapsedRealtime, which counts from boot, under the GetFeedsList
            // command name as the time of the last successful load.
            PreferenceUtils.putLong(CMDProto.APP_COMMAND.GetFeedsList.name(), SystemClock.elapsedRealtime());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            this.callback.activity.finishLoading(false);
            // With no feeds on screen, the error goes to the empty view; otherwise the shown feeds
            // stay and only a toast appears.
            if (this.callback.activity.feeds == null || this.callback.activity.feeds.size() == 0) {
                this.callback.activity.emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
                this.callback.activity.emptyView.showEmptyLayout(true);
            } else {
                ToastBuilder.createWithText(this.callback.activity, this.callback.activity.getString(R.string.tip_network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onError(ErrProto.APP_ERROR_CODE code, String errorMessage, ByteString extra) {
        this.callback.activity.finishLoading(false);
        // Same split as a parse failure, except that the toast text comes from ErrorMessages using
        // the code's number and the server message.
        if (this.callback.activity.feeds.size() == 0) {
            this.callback.activity.emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
            this.callback.activity.emptyView.showEmptyLayout(true);
        } else {
            String str = ErrorMessages.getServiceErrorMessage(this.callback.activity, code.getNumber(), errorMessage);
            ToastBuilder.createWithText(this.callback.activity, str, Toast.LENGTH_SHORT).show();
        }
    }
}
