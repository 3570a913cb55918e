// Part of the stand-in for the app's server: GetPraiseListByFeedsId, the users who like a story, in the
// order they liked it.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetPraiseListByFeedsId extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetPraiseListByFeedsIdReq req = InterfaceProto.GetPraiseListByFeedsIdReq.parseFrom(call.data);
        Store.Story story = call.store.stories.get(req.getFeedId());
        if (story == null) {
            return fail(APP_ERROR_CODE.AEC_FEED_NOT_EXIST, "This story has been deleted");
        }
        InterfaceProto.GetPraiseListByFeedsIdRsp.Builder rsp = InterfaceProto.GetPraiseListByFeedsIdRsp.newBuilder();
        for (long userId : story.praisedBy) {
            CommonDataProto.UserBaseInfo user = Feeds.user(call, userId);
            rsp.addPraiseInfo(CommonDataProto.FeedsPraiseInfo.newBuilder()
                    .setUserId(userId)
                    .setHeadImg(user.getHeadImg()));
        }
        return ok(rsp.build());
    }
}
