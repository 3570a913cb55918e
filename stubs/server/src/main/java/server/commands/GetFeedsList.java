// Part of the stand-in for the app's server: GetFeedsList, every story, newest first. The app names the
// page size and the last story it holds as page and lastId (or, on its older path, number and stamp).
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;

public class GetFeedsList extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetFeedsListReq req = InterfaceProto.GetFeedsListReq.parseFrom(call.data);
        int count = req.getPage() > 0 ? req.getPage() : req.getNumber();
        long lastId = req.getLastId() > 0 ? req.getLastId() : req.getStamp();
        return ok(InterfaceProto.GetFeedsListRsp.newBuilder()
                .addAllFeedsList(Feeds.newest(call, story -> true, lastId, 0, count))
                .build());
    }
}
