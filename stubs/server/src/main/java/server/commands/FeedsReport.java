// Part of the stand-in for the app's server: FeedsReport, the user reports a story; the report is kept
// with the story (and printed for whoever runs the server).
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class FeedsReport extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.FeedsReportReq req = InterfaceProto.FeedsReportReq.parseFrom(call.data);
        Store.Story story = call.store.stories.get(req.getFeedId());
        if (story == null) {
            return fail(APP_ERROR_CODE.AEC_FEED_NOT_EXIST, "This story has been deleted");
        }
        if (story.reportedBy.add(call.user.id)) {
            System.out.println("report: story " + story.id + " by user " + call.user.id);
        }
        return ok(InterfaceProto.FeedsReportRsp.newBuilder().build());
    }
}
