/*
 * Merges the server's reply for a subject's stories into the list screen. A reply that parses ends
 * loading as a success, stores the subject info, runs initSubject and sets the title when one is
 * present. When lastCreateTime is 0, the list, FAQ cache, adapter header and footer are reset. The
 * feeds then go through pendingFeeds into appendPendingFeeds. Failures show the empty view or a
 * toast, depending on whether feeds are on screen.
 */
package com.rentadex.lorbelia.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.app.PublishManager;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;

class SubjectFeedsCallback
  implements ResponseHandler.ResponseListener
{
  final StoryListActivity.MyStorymCbk callback;

  SubjectFeedsCallback(StoryListActivity.MyStorymCbk callback)
  {
    this.callback = callback;
  }

  public void onComplete(ByteString response)
  {
    try
    {
      InterfaceProto.GetSubjectFeedsListRsp rsp = InterfaceProto.GetSubjectFeedsListRsp.parseFrom(response);
      // Runs after parsing; a payload that fails to parse ends the loading state as a failure.
      this.callback.activity.finishLoading(true);
      this.callback.activity.subject = rsp.getSubjectInfo();
      // initSubject runs after the new subject info is stored, on every reply, later pages
      // included.
      this.callback.activity.initSubject();
      if (!TextUtils.isEmpty(rsp.getTitle()))
        this.callback.activity.setupTitle(true, rsp.getTitle());
      if (this.callback.activity.feeds == null)
        this.callback.activity.feeds = new ArrayList();
      // lastCreateTime 0 is what the retry button sets; any other value takes the paging branch,
      // where an empty page adds the refresh footer.
      if (this.callback.activity.lastCreateTime == 0L)
      {
        this.callback.activity.feeds.clear();
        if (rsp.getFeedsListList().size() == 0)
        {
          this.callback.activity.emptyView.setEmptyTextResources(R.string.no_subject, 0);
          this.callback.activity.emptyView.showEmptyLayout(false);
        }
        AppHandler.executeAsync(new SubjectCacheClearTask(this));
        CommonDataProto.FeedsList feed = PublishManager.getInstance().buildFeedsList();
        this.callback.activity.adapter.setHeader(feed);
        if (this.callback.activity.listView.getFooterViewsCount() > 0)
          this.callback.activity.listView.removeFooterView(this.callback.activity.refreshFooter);
      }
      else if (rsp.getFeedsListList().size() == 0)
      {
        this.callback.activity.listView.addFooterView(this.callback.activity.refreshFooter);
      }
      // This reply's feeds replace the pending list before appendPendingFeeds runs; unlike the
      // general story list, no load time is written to preferences.
      this.callback.activity.pendingFeeds.clear();
      this.callback.activity.pendingFeeds.addAll(rsp.getFeedsListList());
      this.callback.activity.appendPendingFeeds();
    }
    catch (InvalidProtocolBufferException e)
    {
      e.printStackTrace();
      this.callback.activity.finishLoading(false);
      // With no feeds on screen, the error text goes to the empty view and the method returns;
      // otherwise the same text appears as a toast.
      if ((this.callback.activity.feeds == null) || (this.callback.activity.feeds.size() == 0))
      {
        this.callback.activity.emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
        this.callback.activity.emptyView.showEmptyLayout(true);
        return;
      }
      ToastBuilder.createWithText(this.callback.activity, this.callback.activity.getString(R.string.tip_network_error), Toast.LENGTH_SHORT).show();
    }
  }

  public void onError(ErrProto.APP_ERROR_CODE code, String errorMessage, ByteString extra)
  {
    this.callback.activity.finishLoading(false);
    // Same split as a parse failure, except that the toast text comes from ErrorMessages with the
    // code's number and the server message.
    if (this.callback.activity.feeds.size() == 0)
    {
      this.callback.activity.emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
      this.callback.activity.emptyView.showEmptyLayout(true);
      return;
    }
    String str = ErrorMessages.getServiceErrorMessage(this.callback.activity, code.getNumber(), errorMessage);
    ToastBuilder.createWithText(this.callback.activity, str, Toast.LENGTH_SHORT).show();
  }
}
