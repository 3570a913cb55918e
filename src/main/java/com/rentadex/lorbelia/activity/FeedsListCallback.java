/*
 * Handles the reply to a paged request for a user's feeds on the photo activity. A lastFeedId of
 * zero marks a first-page load: it clears the shown list, the footer and the cached stories. Later
 * pages only add a footer when the server returns nothing. In both cases the new feeds go into
 * pendingFeeds, and appendPendingFeeds merges them into the list. An error shows the network-error
 * empty layout while nothing is shown, and a toast otherwise.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto.FeedsList;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.GetFeedsListByUserIdRsp;

import java.util.ArrayList;

class FeedsListCallback implements ResponseHandler.ResponseListener {

  final PhotoActivity.MyStorymCbk owner;
  
  FeedsListCallback(PhotoActivity.MyStorymCbk owner) {
    this.owner = owner;
  }
  
  @Override
  public void onError(APP_ERROR_CODE errCode, String errMessage, com.google.protobuf.ByteString message) {
    owner.activity.finishLoading(false);
    if (owner.activity.feeds.size() == 0) {
      owner.activity.emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
      owner.activity.emptyView.showEmptyLayout(true);
    } else {
      String msg = ErrorMessages.getServiceErrorMessage(owner.activity, 
          errCode.getNumber(), errMessage);
      ToastBuilder.createWithText(owner.activity, msg, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onComplete(com.google.protobuf.ByteString message) {
    try {
      owner.activity.finishLoading(true);
      GetFeedsListByUserIdRsp rsp = GetFeedsListByUserIdRsp.parseFrom(message);
      // The list may not exist yet when the first reply arrives, so it is created here before it
      // is cleared or appended to.
      if (owner.activity.feeds == null) {
        owner.activity.feeds = new ArrayList<FeedsList>();
      }
      if (owner.activity.lastFeedId == 0) {
        owner.activity.feeds.clear();
        // Removing the footer first means a fresh first page never keeps a footer added by an
        // earlier page that came back empty.
        if (owner.activity.listView.getFooterViewsCount() > 0) {
          owner.activity.listView.removeFooterView(owner.activity.footerView);
        }
        if (rsp.getFeedsListList().size() == 0) {
          owner.activity.emptyView.setEmptyTextResources(R.string.no_iamge, 0);
          owner.activity.emptyView.showEmptyLayout(false);
        }
        // clear database.
        AppHandler.runInBackground(new ClearFeedsCacheRunnable(this));
      } else {
        if (rsp.getFeedsListList().size() == 0) {
          owner.activity.listView.addFooterView(owner.activity.footerView);
        }
      }
      // pendingFeeds is emptied before it is filled, so feeds from an earlier reply are not
      // appended a second time.
      owner.activity.pendingFeeds.clear();
      owner.activity.pendingFeeds.addAll(rsp.getFeedsListList());
      owner.activity.appendPendingFeeds();
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }
  }

}
