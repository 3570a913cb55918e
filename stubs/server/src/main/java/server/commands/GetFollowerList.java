// Part of the stand-in for the app's server: GetFollowerList, one page (start: page number, offset:
// page size) of the logged-in user's fans, with the counts of fans and of users followed.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import java.util.List;

import server.Call;
import server.Command;
import server.Store;

public class GetFollowerList extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetFollowListReq req = InterfaceProto.GetFollowListReq.parseFrom(call.data);
        return ok(page(call, req, call.store.followers(call.user.id)));
    }

    /** The page of users that req asks for, as GetFollowerList and GetFollowingList answer. */
    static InterfaceProto.GetFollowListRsp page(Call call, InterfaceProto.GetFollowListReq req, List<Store.User> users) {
        InterfaceProto.GetFollowListRsp.Builder rsp = InterfaceProto.GetFollowListRsp.newBuilder()
                .setFollowerCount(call.store.followers(call.user.id).size())
                .setFollowCount(call.store.followed(call.user.id).size());
        int size = req.getOffset() > 0 ? req.getOffset() : users.size();
        long from = (long) Math.max(req.getStart(), 0) * size;
        for (long i = from; i < Math.min(from + size, users.size()); i++) {
            rsp.addUserList(Following.simpleUser(call, users.get((int) i)));
        }
        return rsp.build();
    }
}
