/*
 * Declares the listener that StoryEngine notifies when a feed request finishes. Each operation has
 * a ResponseItem overload for success and an int overload that carries the error code for failure.
 * StoryEngine picks the pair from the command of the request that was sent, so one listener
 * receives results for all feed operations and tells them apart only by method. Stub gives empty
 * bodies so a listener can override just the operations it cares about.
 */
package com.rentadex.lorbelia.protocol;

import com.lorbelia.protocol.InterfaceProto.ResponseItem;

/**
 * Adding an operation means three changes: add both overloads here, add empty versions in Stub,
 * and add branches in both StoryEngine.onItemResponse and StoryEngine.onItemError. Without the
 * engine branches the new methods are never called.
 */
public interface StoryCallback extends ActionCallback
{

    /**
     * The overloads differ only by parameter type. A call with an int picks the failure method; a
     * call with a ResponseItem, or with a null literal, picks the success method.
     */
    public void onDelFeeds(int errorCode);

    public void onDelFeeds(ResponseItem responseItem);

    public void onReport(int errorCode);

    public void onReport(ResponseItem responseItem);

    public void onShare(int errorCode);

    public void onShare(ResponseItem responseItem);

    public void onGetFeedsListByUser(int errorCode);

    public void onGetFeedsListByUser(ResponseItem responseItem);

    public void onAddFeeds(int errorCode);

    public void onAddFeeds(ResponseItem responseItem);

    public void onGetFeedsList(ResponseItem responseItem);

    public void onGetFeedsList(int errorCode);

    public void onGetFeedById(ResponseItem responseItem);

    public void onGetFeedById(int errorCode);

    public void onGetReplyList(ResponseItem responseItem);

    public void onGetReplyList(int errorCode);

    public void onGetPraiseList(ResponseItem responseItem);

    public void onGetPraiseList(int errorCode);

    public void onReply(ResponseItem responseItem);

    public void onReply(int errorCode);

    public void onPraise(ResponseItem responseItem);

    public void onPraise(int errorCode);

    public void onReplyDeleted(ResponseItem responseItem);

    public void onReplyDeleted(int errorCode);

    /**
     * Every method is a no-op, so a subclass that overrides only the ResponseItem overload of an
     * operation silently ignores that operation's failures.
     */
    class Stub implements StoryCallback
    {

        @Override
        public void onGetFeedsList(ResponseItem responseItem)
        {
        }

        @Override
        public void onGetFeedsList(int errorCode)
        {
        }

        @Override
        public void onGetFeedById(ResponseItem responseItem)
        {
        }

        @Override
        public void onGetFeedById(int errorCode)
        {
        }

        @Override
        public void onGetReplyList(ResponseItem responseItem)
        {
        }

        @Override
        public void onGetReplyList(int errorCode)
        {
        }

        @Override
        public void onGetPraiseList(ResponseItem responseItem)
        {
        }

        @Override
        public void onGetPraiseList(int errorCode)
        {
        }

        @Override
        public void onPraise(ResponseItem responseItem)
        {
        }

        @Override
        public void onPraise(int errorCode)
        {
        }

        @Override
        public void onReply(ResponseItem responseItem)
        {
        }

        @Override
        public void onReply(int errorCode)
        {
        }

        @Override
        public void onReplyDeleted(ResponseItem responseItem)
        {
        }

        @Override
        public void onReplyDeleted(int errorCode)
        {
        }

        @Override
        public void onGetFeedsListByUser(ResponseItem responseItem)
        {
        }

        @Override
        public void onGetFeedsListByUser(int errorCode)
        {
        }

        @Override
        public void onDelFeeds(ResponseItem responseItem)
        {
        }

        @Override
        public void onDelFeeds(int errorCode)
        {
        }

        @Override
        public void onReport(ResponseItem responseItem)
        {
        }

        @Override
        public void onReport(int errorCode)
        {
        }

        @Override
        public void onShare(ResponseItem responseItem)
        {
        }

        @Override
        public void onShare(int errorCode)
        {
        }

        @Override
        public void onAddFeeds(ResponseItem responseItem)
        {
        }

        @Override
        public void onAddFeeds(int errorCode)
        {
        }
    }
}
