// Part of the stand-in for the app's server: GetFeedsById, one story.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetFeedsById extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetFeedsByIdReq req = InterfaceProto.GetFeedsByIdReq.parseFrom(call.data);
        Store.Story story = call.store.stories.get(req.getFeedId());
        if (story == null) {
            return fail(APP_ERROR_CODE.AEC_FEED_NOT_EXIST, "This story has been deleted");
        }
        return ok(InterfaceProto.GetFeedsByIdRsp.newBuilder()
                .setFeedInfo(Feeds.feedInfo(call, story))
                .setUserInfo(Feeds.user(call, story.userId))
                .build());
    }
}
