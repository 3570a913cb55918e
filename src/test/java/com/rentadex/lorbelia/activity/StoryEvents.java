/*
 * Collects the story engine's success callbacks for tests. A list reply is parsed into feed
 * entries, and every other success appends its name to done in arrival order. A parse failure
 * becomes an AssertionError, so a malformed reply fails the test.
 */
package com.rentadex.lorbelia.activity;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;
import com.rentadex.lorbelia.engine.StoryListener;

import java.util.ArrayList;
import java.util.List;

/** Records the story engine's answers: the feed it lists and which of story, reply and like succeeded. */
class StoryEvents extends StoryListener.StoryListenerAdapter {

    /**
     * Entries of several list replies are appended, never replaced.
     */
    final List<CommonDataProto.FeedsList> feed = new ArrayList<>();
    /**
     * Holds "story", "reply" or "like" once per success, so repeated calls show as repeated names.
     */
    final List<String> done = new ArrayList<>();

    @Override
    public void onLoadStoryListSuccess(InterfaceProto.ResponseItem item) {
        try {
            feed.addAll(InterfaceProto.GetFeedsListRsp.parseFrom(item.getBinBody()).getFeedsListList());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void onAddStorySuccess(InterfaceProto.ResponseItem item) {
        done.add("story");
    }

    @Override
    public void onReplyStorySuccess(InterfaceProto.ResponseItem item) {
        done.add("reply");
    }

    @Override
    public void onLikeStorySuccess(InterfaceProto.ResponseItem item) {
        done.add("like");
    }
}
