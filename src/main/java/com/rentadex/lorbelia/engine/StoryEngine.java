/*
 * Sends feed requests. Each public method fills a protobuf request message, serializes it to a
 * ByteString, wraps it with buildRequestItem under its command and hands it to sendRequest, both
 * inherited from BasePresenter. Results come back through onItemSuccess and onItemFail, which pass
 * a dispatcher object to dispatchNow. On success, StoryResponseCallback then calls the
 * StoryListener method that matches the command of the original RequestItem. The class holds no
 * fields of its own.
 */
package com.rentadex.lorbelia.engine;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto.AddFeedsReq;
import com.lorbelia.protocol.InterfaceProto.DelFeedsReq;
import com.lorbelia.protocol.InterfaceProto.FeedShareReq;
import com.lorbelia.protocol.InterfaceProto.FeedsPraiseReq;
import com.lorbelia.protocol.InterfaceProto.FeedsReplyDelReq;
import com.lorbelia.protocol.InterfaceProto.FeedsReplyReq;
import com.lorbelia.protocol.InterfaceProto.FeedsReportReq;
import com.lorbelia.protocol.InterfaceProto.GetFeedsByIdReq;
import com.lorbelia.protocol.InterfaceProto.GetFeedsListByUserIdReq;
import com.lorbelia.protocol.InterfaceProto.GetFeedsListReq;
import com.lorbelia.protocol.InterfaceProto.GetPraiseListByFeedsIdReq;
import com.lorbelia.protocol.InterfaceProto.GetReplyListByFeedsIdReq;
import com.lorbelia.protocol.InterfaceProto.GetSubjectFeedsListReq;
import com.lorbelia.protocol.InterfaceProto.RequestItem;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.util.List;

/**
 * 
 * <描述>：Story接口
 */
public class StoryEngine extends BasePresenter<StoryListener> {

  public StoryEngine() {
  }

  /**
   * Every request method follows this shape; only the message type, its fields and the command
   * differ.
   */
  public void requestFeedsList(int page, long lastId) {
    GetFeedsListReq.Builder b = GetFeedsListReq.newBuilder();
    b.setLastId(lastId);
    b.setPage(page);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.GetFeedsList);
    sendRequest(requestItem);

  }
  
  public void requestFeedById(long feedId) {
    GetFeedsByIdReq.Builder b = GetFeedsByIdReq.newBuilder();
    b.setFeedId(feedId);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.GetFeedsById);
    sendRequest(requestItem);
  }
  
  /**
   * The reply_id is always set, even when 0, unlike reply_to_uid in replyFeed.
   */
  public void requestReplyList(long feedId, int page, long reply_id) {
    GetReplyListByFeedsIdReq.Builder b = GetReplyListByFeedsIdReq.newBuilder();
    b.setFeedId(feedId);
    b.setPage(page);
    b.setReplyId(reply_id);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.GetReplyListByFeedsId);
    sendRequest(requestItem);
  }
  
  /**
   * Successful replies to this command arrive as onLoadLikeListSuccess.
   */
  public void requestPraiseList(long feedId) {
    GetPraiseListByFeedsIdReq.Builder b = GetPraiseListByFeedsIdReq.newBuilder();
    b.setFeedId(feedId);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.GetPraiseListByFeedsId);
    sendRequest(requestItem);
  }
  
  /**
   * Successful replies to this command arrive as onLikeStorySuccess.
   */
  public void praiseFeed(long feedId) {
    FeedsPraiseReq.Builder b = FeedsPraiseReq.newBuilder();
    b.setFeedId(feedId);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.FeedsPraise);
    sendRequest(requestItem);
  }
  
  /**
   * Sets the same page and lastId fields as requestFeedsList, plus the user whose feeds are
   * wanted.
   */
  public void requestUserFeedsList(long userId, int page, long lastId) {
    GetFeedsListByUserIdReq.Builder b = GetFeedsListByUserIdReq.newBuilder();
    b.setPage(page);
    b.setLastId(lastId);
    b.setUserId(userId);
    RequestItem requestItem = buildRequestItem(b
        .build().toByteString(), 1, CMDProto.APP_COMMAND.GetFeedsListByUserId);
    sendRequest(requestItem);
  }

  public void addStory(String content, List<String> pictures, int subjectId) {
    // The full content text goes to the log.
    LogUtils.log("StoryEngine", "addStory, content: " + content);
    AddFeedsReq.Builder b = AddFeedsReq.newBuilder();
    // Optional fields are left unset rather than sent empty: null or empty content, a null or
    // empty picture list and a subjectId of 0 are all omitted, so addStory(null, null, 0) sends an
    // empty AddFeedsReq.
    if (!TextUtils.isEmpty(content)) {
      b.setContent(content);
    }
    if (pictures != null && pictures.size() > 0) {
      b.addAllPictures(pictures);
    }
    if(subjectId != 0){
      b.setSubjectId(subjectId);
    }
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.AddFeeds);
    sendRequest(requestItem);
  }
  
  public void deleteFeed(long feedId) {
    DelFeedsReq.Builder b = DelFeedsReq.newBuilder(); 
    b.setFeedId(feedId);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.DelFeeds);
    sendRequest(requestItem);
  }
  
  public void reportFeed(long feedId) {
    FeedsReportReq.Builder b = FeedsReportReq.newBuilder();
    b.setFeedId(feedId);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.FeedsReport);
    sendRequest(requestItem);
  }
  
  public void replyFeed(long feed_id, long reply_to_uid,  String content) {
    FeedsReplyReq.Builder b = FeedsReplyReq.newBuilder();
    b.setFeedId(feed_id);
    // A reply_to_uid of 0 is omitted, but content is always set, so it must not be null: generated
    // protobuf setters throw NullPointerException on null.
    if (reply_to_uid != 0) {
      b.setReplyToUid(reply_to_uid);
    }
    b.setContent(content);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.FeedsReply);
    sendRequest(requestItem);
  }
  
  public void deleteReply(long feedId, long replyId) {
    FeedsReplyDelReq.Builder b = FeedsReplyDelReq.newBuilder();
    b.setFeedId(feedId);
    b.setReplyId(replyId);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.FeedsReplyDel);
    sendRequest(requestItem);
  }
  
  public void shareFeed(long feedId) {
    FeedShareReq.Builder b = FeedShareReq.newBuilder();
    b.setFeedId(feedId);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.FeedShare);
    sendRequest(requestItem);
  }
  
  public void requestSubjectList(){
    // GetSubjectList takes no parameters, so an empty body is sent in place of a serialized
    // message.
    RequestItem requestItem = buildRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.GetSubjectList);
    sendRequest(requestItem);
  }
  
  public void requestSubjectFeedsList(long subjectTopicId, int page, int count) {
    GetSubjectFeedsListReq.Builder b = GetSubjectFeedsListReq.newBuilder();
    b.setSubjectTopicId(subjectTopicId);
    b.setPage(page);
    // Unlike the other list calls, this one sends an explicit count alongside the page.
    b.setCount(count);
    RequestItem requestItem = buildRequestItem(b.build().toByteString(), 1,
        CMDProto.APP_COMMAND.GetSubjectFeedsList);
    sendRequest(requestItem);
  }
  
  @Override
  protected void onItemSuccess(int requestId, RequestItem requestItem,
      ResponseItem responseItem) {
    // StoryResponseCallback picks the success method from the RequestItem's command; requestId is
    // not used.
    dispatchNow(new StoryResponseCallback(this, requestItem, responseItem));
  }

  @Override
  protected void onItemFail(int requestId, int errorCode,
      RequestItem requestItem, ResponseItem responseItem) {
    // Only the request and error code reach the failure dispatcher; the ResponseItem and requestId
    // are dropped here.
    dispatchNow(new FeedsFailDispatcher(this, requestItem, errorCode));
  }

}
