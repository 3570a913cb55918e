/*
 * Routes a failed story request from StoryEngine to the StoryListener failure method that matches
 * the request's command, passing along only the error code. The fifteen branches map server
 * command names onto listener names; for example, FeedsPraise goes to a like failure and
 * GetReplyListByFeedsId to a comment list failure. A command that matches none of them produces no
 * callback.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;

class FeedsFailDispatcher implements CallbackList.CallbackAction<StoryListener> {

    final StoryEngine owner;
    final InterfaceProto.RequestItem request;
    /**
     * Error code from the failed response, handed unchanged to whichever listener method is
     * chosen.
     */
    final int errorCode;

    FeedsFailDispatcher(StoryEngine owner, InterfaceProto.RequestItem request, int errorCode) {
        this.owner = owner;
        this.request = request;
        this.errorCode = errorCode;
    }

    /**
     * Tests the command branch by branch in a fixed order until one matches, so adding a story
     * command needs both a branch here and the matching listener method.
     */
    @Override
    public void invoke(StoryListener listener) {
        if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsListByUserId) {
            listener.onLoadStoryListByUserIdFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsPraise) {
            listener.onLikeStoryFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsList) {
            listener.onLoadStoryListFail(errorCode);

        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsById) {
            listener.onLoadStoryDetailFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetReplyListByFeedsId) {
            listener.onLoadCommentListFailed(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetPraiseListByFeedsId) {
            listener.onLoadLikeListFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReply) {
            listener.onReplyStoryFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.AddFeeds) {
            // AddFeeds, DelFeeds and FeedsReplyDel each map to a separate listener method, so
            // deleting a reply and deleting a story fail through different callbacks.
            listener.onAddStoryFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReplyDel) {
            listener.onDeleteReplyStoryFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.DelFeeds) {
            listener.onDeleteFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReport) {
            listener.onReportFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedShare) {
            listener.onShareFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetPaster) {
            listener.onGetPasterFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetSubjectList) {
            listener.onGetSubjectListFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetSubjectFeedsList) {
            listener.onGetSubjectFeedsListFail(errorCode);
        }
    }
}
