// Part of the stand-in for the app's server: FeedsReplyDel, the user deletes one of their own replies
// (or, as the story's author, any reply on it).
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class FeedsReplyDel extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.FeedsReplyDelReq req = InterfaceProto.FeedsReplyDelReq.parseFrom(call.data);
        Store.Story story = call.store.stories.get(req.getFeedId());
        if (story == null) {
            return fail(APP_ERROR_CODE.AEC_FEED_NOT_EXIST, "This story has been deleted");
        }
        for (Store.Reply reply : story.replies) {
            if (reply.id == req.getReplyId()) {
                if (reply.userId != call.user.id && story.userId != call.user.id) {
                    return fail(APP_ERROR_CODE.AEC_DEL_REPLY_FAIL, "This comment is not yours");
                }
                story.replies.remove(reply);
                return ok();
            }
        }
        return fail(APP_ERROR_CODE.AEC_DEL_REPLY_FAIL, "No such comment");
    }
}
