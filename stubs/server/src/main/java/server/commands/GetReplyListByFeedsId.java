// Part of the stand-in for the app's server: GetReplyListByFeedsId, a story's replies, oldest first:
// those after the reply replyId (0: from the first), as many as page (or number) names.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetReplyListByFeedsId extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetReplyListByFeedsIdReq req = InterfaceProto.GetReplyListByFeedsIdReq.parseFrom(call.data);
        Store.Story story = call.store.stories.get(req.getFeedId());
        if (story == null) {
            return fail(APP_ERROR_CODE.AEC_FEED_NOT_EXIST, "This story has been deleted");
        }
        int count = req.getPage() > 0 ? req.getPage() : req.getNumber() > 0 ? req.getNumber() : Feeds.PAGE;
        long after = req.getReplyId() > 0 ? req.getReplyId() : req.getStamp();
        InterfaceProto.GetReplyListByFeedsIdRsp.Builder rsp = InterfaceProto.GetReplyListByFeedsIdRsp.newBuilder();
        for (Store.Reply reply : story.replies) {
            if (reply.id > after && rsp.getReplyInfoCount() < count) {
                rsp.addReplyInfo(Feeds.replyInfo(call, reply));
            }
        }
        return ok(rsp.build());
    }
}
