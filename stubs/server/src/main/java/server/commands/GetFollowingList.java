// Part of the stand-in for the app's server: GetFollowingList, one page of the users the logged-in
// user follows, in the order followed.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

import server.Call;
import server.Command;
import server.Store;

public class GetFollowingList extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetFollowListReq req = InterfaceProto.GetFollowListReq.parseFrom(call.data);
        List<Store.User> users = new ArrayList<>();
        for (long id : call.store.followed(call.user.id)) {
            Store.User user = call.store.users.get(id);
            if (user != null) {
                users.add(user);
            }
        }
        return ok(GetFollowerList.page(call, req, users));
    }
}
