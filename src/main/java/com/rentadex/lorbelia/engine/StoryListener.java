/*
 * Declares the callbacks a StoryListener receives for feed operations, one success and one failure
 * method per operation. Success methods get the raw ResponseItem, so each listener decodes the
 * binary body itself; failure methods get only an int code. StoryListenerAdapter implements every
 * method as a no-op, so a listener can override just the ones it needs.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.InterfaceProto.ResponseItem;

public interface StoryListener extends Callback {
  
  /**
   * Called by StoryResponseCallback when a GetFeedsList request succeeds.
   */
  public void onLoadStoryListSuccess(ResponseItem item);
  public void onLoadStoryListFail(int errorCode);
  
  /**
   * Called for a successful GetFeedsById request.
   */
  public void onLoadStoryDetailSuccess(ResponseItem item);
  public void onLoadStoryDetailFail(int errorCode);
  
  /**
   * Called for a successful GetReplyListByFeedsId request.
   */
  public void onLoadCommentListSuccess(ResponseItem item);
  public void onLoadCommentListFailed(int errorCode);
  
  /**
   * Called for a successful GetPraiseListByFeedsId request.
   */
  public void onLoadLikeListSuccess(ResponseItem item);
  public void onLoadLikeListFail(int errorCode);
  
  /**
   * Called for a successful FeedsPraise request.
   */
  public void onLikeStorySuccess(ResponseItem item);
  public void onLikeStoryFail(int errorCode);
  
  /**
   * Called for a successful FeedsReply request.
   */
  public void onReplyStorySuccess(ResponseItem item);
  public void onReplyStoryFail(int errorCode);
  
  /**
   * Called for a successful FeedsReplyDel request.
   */
  public void onDeleteReplySuccess(ResponseItem item);
  public void onDeleteReplyStoryFail(int errorCode);

  /**
   * Called for a successful GetFeedsListByUserId request.
   */
  public void onLoadStoryListByUserIdSuccess(ResponseItem item);
  public void onLoadStoryListByUserIdFail(int errorCode);

  /**
   * Called for a successful DelFeeds request.
   */
  public void onDeleteSuccess(ResponseItem item);
  public void onDeleteFail(int errorCode);

  /**
   * Called for a successful FeedsReport request.
   */
  public void onReportSuccess(ResponseItem item);
  public void onReportFail(int errorCode);

  /**
   * Called for a successful FeedShare request.
   */
  public void onShareSuccess(ResponseItem item);
  public void onShareFail(int errorCode);

  /**
   * Called for a successful AddFeeds request.
   */
  public void onAddStorySuccess(ResponseItem item);
  public void onAddStoryFail(int errorReason);

  /**
   * Called for a successful GetPaster request.
   */
  public void onGetPasterSuccess(ResponseItem item);
  public void onGetPasterFail(int errorReason);
  
  /**
   * Called for a successful GetSubjectList request.
   */
  public void onGetSubjectListSuccess(ResponseItem item);
  public void onGetSubjectListFail(int errorReason);
  
  /**
   * Called for a successful GetSubjectFeedsList request.
   */
  public void onGetSubjectFeedsListSuccess(ResponseItem item);
  public void onGetSubjectFeedsListFail(int errorReason);

  /**
   * Being nested in an interface, it is implicitly public and static, so it can be used directly,
   * e.g. as an anonymous subclass that overrides only onLoadStoryListSuccess.
   */
  public class StoryListenerAdapter implements StoryListener {
    

    @Override
    public void onLoadStoryListSuccess(ResponseItem item) {
    }

    @Override
    public void onLoadStoryListFail(int errorCode) {
      
    }

    @Override
    public void onLoadStoryDetailSuccess(ResponseItem item) {
      
    }

    @Override
    public void onLoadStoryDetailFail(int errorCode) {
      
    }

    @Override
    public void onLoadCommentListSuccess(ResponseItem item) {
      
    }

    @Override
    public void onLoadCommentListFailed(int errorCode) {
      
    }

    @Override
    public void onLoadLikeListSuccess(ResponseItem item) {
      
    }

    @Override
    public void onLoadLikeListFail(int errorCode) {
      
    }

    @Override
    public void onLikeStorySuccess(ResponseItem item) {
      
    }

    @Override
    public void onLikeStoryFail(int errorCode) {
      
    }

    public void onCommentStorySuccess(ResponseItem item) {

    }

    public void onCommentStoryFail(int errorCode) {

    }

    @Override
    public void onReplyStorySuccess(ResponseItem item) {
      
    }

    @Override
    public void onReplyStoryFail(int errorCode) {
      
    }

    @Override
    public void onDeleteReplySuccess(ResponseItem item) {

    }

    @Override
    public void onDeleteReplyStoryFail(int errorCode) {

    }

    @Override
    public void onLoadStoryListByUserIdSuccess(ResponseItem item) {
      
    }

    @Override
    public void onLoadStoryListByUserIdFail(int errorCode) {
      
    }

    @Override
    public void onDeleteSuccess(ResponseItem item) {
      
    }

    @Override
    public void onDeleteFail(int errorCode) {
      
    }

    @Override
    public void onReportSuccess(ResponseItem item) {
      
    }

    @Override
    public void onReportFail(int errorCode) {
      
    }

    @Override
    public void onShareSuccess(ResponseItem item) {
      
    }

    @Override
    public void onShareFail(int errorCode) {
      
    }

    @Override
    public void onAddStorySuccess(ResponseItem item) {
      
    }

    @Override
    public void onAddStoryFail(int errorReason) {
      
    }

    @Override
    public void onGetPasterSuccess(ResponseItem item) {
      
    }

    @Override
    public void onGetPasterFail(int errorReason) {
      
    }

    @Override
    public void onGetSubjectListSuccess(ResponseItem item) {
      
    }

    @Override
    public void onGetSubjectListFail(int errorReason) {
      
    }

    @Override
    public void onGetSubjectFeedsListSuccess(ResponseItem item) {
      
    }

    @Override
    public void onGetSubjectFeedsListFail(int errorReason) {
      
    }
    
  }
}
