/*
 * Builds protobuf requests for feed operations and routes each result back to StoryCallback
 * listeners. Each public method fills a request builder from its arguments and serialises it with
 * toByteString. It then wraps it through newRequestItem with 1 and a CMDProto.APP_COMMAND value,
 * and passes it to sendRequest. The overrides onItemResponse and onItemError receive the original
 * RequestItem. Both compare its command against the same twelve commands to choose the matching
 * callback overload. That command is the only link this class uses between a request and its
 * callback, so each sender and its two dispatch branches must use the same value.
 */
package com.rentadex.lorbelia.protocol;

import android.text.TextUtils;

import com.rentadex.lorbelia.utils.ULog;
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
import com.lorbelia.protocol.InterfaceProto.RequestItem;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

import java.util.List;

public class StoryEngine extends BaseEngine<StoryCallback> implements IStoryEngine
{

    /**
     * 获取feeds列表信息
     */
    public void getFeedsList(int number, long stamp)
    {
        // number and stamp go into the request unchanged with no checks here, so a caller paging
        // through the list supplies both on every call.
        GetFeedsListReq.Builder builder = GetFeedsListReq.newBuilder();
        builder.setStamp(stamp);
        builder.setNumber(number);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetFeedsList));
    }

    /**
     * 通过id获取feeds信息
     */
    public void getFeedsById(long feedsId)
    {
        // The result arrives through onGetFeedById; the callback name says Feed while the command
        // says Feeds.
        GetFeedsByIdReq.Builder builder = GetFeedsByIdReq.newBuilder();
        builder.setFeedId(feedsId);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetFeedsById));
    }

    /**
     * 获取feeds的reply列表
     * 
     * @param feedsId
     * @param number
     * @param stamp
     */
    public void getReplyListByFeedsId(long feedsId, int number, long stamp)
    {
        GetReplyListByFeedsIdReq.Builder builder = GetReplyListByFeedsIdReq
                .newBuilder();
        builder.setFeedId(feedsId);
        builder.setNumber(number);
        builder.setStamp(stamp);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetReplyListByFeedsId));
    }

    /**
     * 获取feeds 的赞列表
     * 
     * @param feedsId
     */
    public void getPraiseListByFeedsId(long feedsId)
    {
        GetPraiseListByFeedsIdReq.Builder builder = GetPraiseListByFeedsIdReq
                .newBuilder();
        builder.setFeedId(feedsId);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetPraiseListByFeedsId));
    }

    /**
     * 给feeds点赞
     * 
     * @param feedsId
     */
    public void praiseFeeds(long feedsId)
    {
        // Only the feed id is sent, and the outcome arrives through one of the two onPraise
        // overloads.
        FeedsPraiseReq.Builder builder = FeedsPraiseReq.newBuilder();
        builder.setFeedId(feedsId);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.FeedsPraise));
    }

    /**
     * userId is an int here, while the feed ids taken by the other methods in this class are long.
     */
    public void getFeedsListByUserId(int userId, int number, long stamp)
    {
        GetFeedsListByUserIdReq.Builder builder = GetFeedsListByUserIdReq
                .newBuilder();
        builder.setNumber(number);
        builder.setStamp(stamp);
        builder.setUserId(userId);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.GetFeedsListByUserId));
    }

    public void addFeeds(String content, List<String> pictureUrls)
    {
        // The log message says addStory, so search logs for that text rather than addFeeds.
        ULog.d("StoryEngine", "addStory, content: " + content);
        AddFeedsReq.Builder builder = AddFeedsReq.newBuilder();
        // TextUtils.isEmpty is true for both null and "", so neither reaches setContent and the
        // field is left unset.
        if (!TextUtils.isEmpty(content)) {
            builder.setContent(content);
        }
        // A null or empty list also leaves pictures unset. So addFeeds(null, null) still sends an
        // AddFeeds request, carrying neither content nor pictures.
        if (pictureUrls != null && pictureUrls.size() > 0) {
            builder.addAllPictures(pictureUrls);
        }
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                    CMDProto.APP_COMMAND.AddFeeds));
    }

    public void deleteFeeds(long feedsId)
    {
        DelFeedsReq.Builder builder = DelFeedsReq.newBuilder();
        builder.setFeedId(feedsId);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.DelFeeds));
    }

    public void reportFeeds(long feedsId)
    {
        FeedsReportReq.Builder builder = FeedsReportReq.newBuilder();
        builder.setFeedId(feedsId);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.FeedsReport));
    }

    public void replyFeeds(long feedsId, long reFeedsId, String content)
    {
        FeedsReplyReq.Builder builder = FeedsReplyReq.newBuilder();
        builder.setFeedId(feedsId);
        // 0 means no target here. replyFeeds(42, 0, "hi") sends feed id 42 and the content only,
        // while any other value, negative included, is set as reFeedsId.
        if (reFeedsId != 0) {
            builder.setReFeedsId(reFeedsId);
        }
        // Unlike addFeeds there is no empty check, so content must be non-null because generated
        // protobuf setters throw NullPointerException on null.
        builder.setContent(content);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.FeedsReply));
    }

    public void deleteFeedsReply(long feedsId, long replyId)
    {
        // The reply is identified by both its feed id and its own reply id, and the result reaches
        // onReplyDeleted.
        FeedsReplyDelReq.Builder builder = FeedsReplyDelReq.newBuilder();
        builder.setFeedId(feedsId);
        builder.setReplyId(replyId);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.FeedsReplyDel));
    }

    public void shareFeeds(long feedsId)
    {
        FeedShareReq.Builder builder = FeedShareReq.newBuilder();
        builder.setFeedId(feedsId);
        sendRequest(newRequestItem(builder.build().toByteString(), 1,
                CMDProto.APP_COMMAND.FeedShare));
    }

    /**
     * The anonymous Caller captures request and response, which is why they are final. Its call
     * method runs the first branch whose command matches. A command with no branch here produces
     * no callback at all.
     */
    @Override
    protected void onItemResponse(final int index, final RequestItem request,
            final ResponseItem response)
    {
        notifyCallbacks(new CallbackHelper.Caller<StoryCallback>()
        {
            @Override
            public void call(StoryCallback callback)
            {
                // Branches test the command of the request that was sent, not anything inside the
                // response, so the sender's APP_COMMAND value decides which overload fires.
                if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsListByUserId)
                {
                    callback.onGetFeedsListByUser(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsPraise)
                {
                    callback.onPraise(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsList)
                {
                    callback.onGetFeedsList(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsById)
                {
                    callback.onGetFeedById(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetReplyListByFeedsId)
                {
                    callback.onGetReplyList(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetPraiseListByFeedsId)
                {
                    callback.onGetPraiseList(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReply)
                {
                    callback.onReply(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.AddFeeds)
                {
                    callback.onAddFeeds(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReplyDel)
                {
                    callback.onReplyDeleted(response);
                
                } else if (request.getCommand() == CMDProto.APP_COMMAND.DelFeeds)
                {
                    callback.onDelFeeds(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReport)
                {
                    callback.onReport(response);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedShare)
                {
                    callback.onShare(response);
                }
            }
        });
    }

    /**
     * Mirrors onItemResponse branch for branch, but listeners get only the integer code, which
     * ResultMessage.getErrorText can turn into display text.
     */
    @Override
    protected void onItemError(int index, final int errorCode,
            final RequestItem request, final ResponseItem response)
    {
        notifyCallbacks(new CallbackHelper.Caller<StoryCallback>()
        {

            @Override
            public void call(StoryCallback callback)
            {
                if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsListByUserId)
                {
                    callback.onGetFeedsListByUser(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsPraise)
                {
                    callback.onPraise(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsList)
                {
                    callback.onGetFeedsList(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetFeedsById)
                {
                    callback.onGetFeedById(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetReplyListByFeedsId)
                {
                    callback.onGetReplyList(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.GetPraiseListByFeedsId)
                {
                    callback.onGetPraiseList(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReply)
                {
                    callback.onReply(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.AddFeeds)
                {
                    callback.onAddFeeds(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReplyDel)
                {
                    callback.onReplyDeleted(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.DelFeeds)
                {
                    callback.onDelFeeds(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedsReport)
                {
                    callback.onReport(errorCode);
                } else if (request.getCommand() == CMDProto.APP_COMMAND.FeedShare)
                {
                    callback.onShare(errorCode);
                }
            }
        });
    }
}
