// Part of the stand-in for the app's server: GetFeedsListByUserId, one user's stories, newest first,
// paged as GetFeedsList pages.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;

public class GetFeedsListByUserId extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetFeedsListByUserIdReq req = InterfaceProto.GetFeedsListByUserIdReq.parseFrom(call.data);
        int count = req.getPage() > 0 ? req.getPage() : req.getNumber();
        long lastId = req.getLastId() > 0 ? req.getLastId() : req.getStamp();
        long userId = req.getUserId();
        return ok(InterfaceProto.GetFeedsListByUserIdRsp.newBuilder()
                .addAllFeedsList(Feeds.newest(call, story -> story.userId == userId, lastId, 0, count))
                .build());
    }
}
