// Part of the stand-in for the app's server: FeedsPraise, the user likes a story (once; liking it
// again changes nothing); the chat server tells the story's author. Answers the story as it now is.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Rong;
import server.Store;

public class FeedsPraise extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.FeedsPraiseReq req = InterfaceProto.FeedsPraiseReq.parseFrom(call.data);
        Store.Story story = call.store.stories.get(req.getFeedId());
        if (story == null) {
            return fail(APP_ERROR_CODE.AEC_FEED_NOT_EXIST, "This story has been deleted");
        }
        if (story.praisedBy.add(call.user.id)) {
            Rong.tellAuthor(call, story, "like", "", System.currentTimeMillis());
        }
        return ok(InterfaceProto.FeedsPraiseRsp.newBuilder().setFeedListInfo(Feeds.feedsList(call, story)).build());
    }
}
