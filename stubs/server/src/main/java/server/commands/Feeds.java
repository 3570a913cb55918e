// Part of the stand-in for the app's server: what the story commands share, the stories as the app
// reads them (CommonDataProto.FeedsList).
package server.commands;

import com.lorbelia.protocol.CommonDataProto;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import server.Call;
import server.Command;
import server.Store;

final class Feeds {

    /** Stories in a page when the request names no size. */
    static final int PAGE = 20;

    private Feeds() {
    }

    static CommonDataProto.UserBaseInfo user(Call call, long userId) {
        Store.User user = call.store.users.get(userId);
        if (user == null) {
            return CommonDataProto.UserBaseInfo.newBuilder().setUserId(userId).build();
        }
        return Command.profile(call, user).getUserBaseInfo();
    }

    static CommonDataProto.FeedInfo feedInfo(Call call, Store.Story story) {
        CommonDataProto.FeedInfo.Builder info = CommonDataProto.FeedInfo.newBuilder()
                .setFeedId(story.id)
                .setContent(story.content)
                .setCreateTime(story.createTime)
                .setPraiseCount(story.praisedBy.size())
                .setReplyCount(story.replies.size())
                .setIsPraised(call.user != null && story.praisedBy.contains(call.user.id));
        for (long imgId : story.imgIds) {
            info.addImgs(Command.imgInfo(call, imgId));
        }
        return info.build();
    }

    static CommonDataProto.FeedsList feedsList(Call call, Store.Story story) {
        return CommonDataProto.FeedsList.newBuilder()
                .setFeedInfo(feedInfo(call, story))
                .setUserInfo(user(call, story.userId))
                .build();
    }

    /**
     * The stories that match, newest first: those older than the story lastId (0: from the newest),
     * at most count of them (0 or less: PAGE), after skipping the first skip.
     */
    static List<CommonDataProto.FeedsList> newest(Call call, Predicate<Store.Story> match, long lastId,
            int skip, int count) {
        List<Store.Story> all = new ArrayList<>(call.store.stories.values());
        List<CommonDataProto.FeedsList> page = new ArrayList<>();
        int max = count > 0 ? count : PAGE;
        for (int i = all.size() - 1; i >= 0 && page.size() < max; i--) {
            Store.Story story = all.get(i);
            if ((lastId > 0 && story.id >= lastId) || !match.test(story)) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            page.add(feedsList(call, story));
        }
        return page;
    }

    static CommonDataProto.FeedsReplyInfo replyInfo(Call call, Store.Reply reply) {
        CommonDataProto.FeedsReplyInfo.Builder info = CommonDataProto.FeedsReplyInfo.newBuilder()
                .setReplyId(reply.id)
                .setUserInfo(user(call, reply.userId))
                .setText(reply.text)
                .setCreateTime(reply.createTime);
        if (reply.reReplyUserId != 0) {
            CommonDataProto.UserBaseInfo to = user(call, reply.reReplyUserId);
            info.setReReplyId(to.getUserId()).setReReplyNickName(to.getNickName());
        }
        return info.build();
    }
}
