/*
 * Handles the server reply to a praise request on the photo feed. An error becomes a short toast.
 * A successful reply replaces the matching feed in the activity's list with the returned copy,
 * refreshes the adapter, and caches that one feed in the background through SaveFeedListRunnable.
 * The match uses the activity's lastCommendId, so it must already hold the praised feed's id when
 * the reply arrives.
 */
package com.rentadex.lorbelia.activity;

import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.engine.ResponseHandler;
import com.rentadex.lorbelia.widget.ToastBuilder;
import com.lorbelia.protocol.CommonDataProto.FeedsList;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto.FeedsPraiseRsp;

import java.util.ArrayList;
import java.util.List;

class FeedPraiseCallback implements ResponseHandler.ResponseListener {

  final PhotoActivity.MyStorymCbk owner;
  
  FeedPraiseCallback(PhotoActivity.MyStorymCbk owner) {
    this.owner = owner;
  }
  
  @Override
  public void onError(APP_ERROR_CODE errCode, String errMessage, com.google.protobuf.ByteString message) {
    String msg = ErrorMessages.getServiceErrorMessage(owner.activity, errCode.getNumber(), errMessage);
    ToastBuilder.createWithText(owner.activity, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onComplete(com.google.protobuf.ByteString message) {
    try {
      FeedsPraiseRsp rsp = FeedsPraiseRsp.parseFrom(message);
      // -1 marks no match. If no feed has that id the shown list stays unchanged, but the returned
      // feed is still cached.
      int index = -1;
      for (int i = 0; i < owner.activity.feeds.size(); i++) {
        FeedsList feed = owner.activity.feeds.get(i);
        if (feed.getFeedInfo().getFeedId() == owner.activity.lastCommendId) {
          // Removing and then inserting at the same index keeps the feed's place, so a match at
          // position 3 stays at position 3.
          owner.activity.feeds.remove(i);
          index = i;
          break;
        }
      }
      if (index != -1){
        owner.activity.feeds.add(index, rsp.getFeedListInfo());
      }
      owner.activity.adapter.notifyDataSetChanged();
      // cache database.
      List<FeedsList> feeds = new ArrayList<FeedsList>();
      feeds.add(rsp.getFeedListInfo());
      AppHandler.runInBackground(new SaveFeedListRunnable(this, feeds));
    } catch (InvalidProtocolBufferException e) {
      e.printStackTrace();
    }
  }

}
