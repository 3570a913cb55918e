// Part of the stand-in for the app's server: DelFeeds, the author deletes a story, with its likes and
// replies.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class DelFeeds extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.DelFeedsReq req = InterfaceProto.DelFeedsReq.parseFrom(call.data);
        Store.Story story = call.store.stories.get(req.getFeedId());
        if (story == null) {
            return fail(APP_ERROR_CODE.AEC_FEED_NOT_EXIST, "This story has been deleted");
        }
        if (story.userId != call.user.id) {
            return fail(APP_ERROR_CODE.AEC_ERR_1, "This story is not yours");
        }
        call.store.stories.remove(story.id);
        return ok();
    }
}
