// Part of the stand-in for the app's server: FeedsReply, the user replies to a story, or through
// replyToUid to another user's reply on it; the chat server tells the story's author. An empty reply
// is refused.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Rong;
import server.Store;

public class FeedsReply extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.FeedsReplyReq req = InterfaceProto.FeedsReplyReq.parseFrom(call.data);
        Store.Story story = call.store.stories.get(req.getFeedId());
        if (story == null) {
            return fail(APP_ERROR_CODE.AEC_REPLY_FEED_NOT_EXIST, "The story you commented on no longer exists");
        }
        if (req.getContent().trim().isEmpty()) {
            return fail(APP_ERROR_CODE.AEC_ADD_REPLY_FAIL, "The comment is empty");
        }
        Store.Reply reply = call.store.addReply(story, call.user.id, req.getContent(), req.getReplyToUid());
        Rong.tellAuthor(call, story, "comment", reply.text, reply.createTime);
        return ok(InterfaceProto.FeedsReplyRsp.newBuilder().setReplyInfo(Feeds.replyInfo(call, reply)).build());
    }
}
