/*
 * Carries one successful request and response pair to StoryListeners. invoke is called with a
 * listener and calls the single success method that matches the command of the original request,
 * passing the ResponseItem through untouched. A command with no branch here causes no call at all.
 * Adding a command to StoryEngine therefore needs both a branch here and a listener method.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto.RequestItem;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

/**
 * Story返回结果回调
 * 
 */
class StoryResponseCallback implements CallbackList.CallbackAction<StoryListener> {

  final StoryEngine engine;

  final RequestItem request;

  final ResponseItem response;

  /**
   * All three references are kept as given, with no null check; a null request makes invoke throw.
   */
  StoryResponseCallback(StoryEngine engine, RequestItem request, ResponseItem response) {
    this.engine = engine;
    this.request = request;
    this.response = response;
  }

  @Override
  public void invoke(StoryListener observer) {
    // Routing reads only the request's command, never the response; the first matching branch
    // wins, and each command appears once.
    if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsListByUserId) {
      observer.onLoadStoryListByUserIdSuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsPraise) {
      observer.onLikeStorySuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsList) {
      observer.onLoadStoryListSuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsById) {
      observer.onLoadStoryDetailSuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.GetReplyListByFeedsId) {
      observer.onLoadCommentListSuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.GetPraiseListByFeedsId) {
      observer.onLoadLikeListSuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReply) {
      observer.onReplyStorySuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.AddFeeds) {
      observer.onAddStorySuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReplyDel) {
      observer.onDeleteReplySuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.DelFeeds) {
      observer.onDeleteSuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReport) {
      observer.onReportSuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedShare) {
      observer.onShareSuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.GetPaster) {
      observer.onGetPasterSuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.GetSubjectList) {
      observer.onGetSubjectListSuccess(response);
    } else if (request.getCommand() == CMDProto.APP_COMMAND.GetSubjectFeedsList) {
      observer.onGetSubjectFeedsListSuccess(response);
    }
  }

}
