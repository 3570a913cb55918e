// Part of the stand-in for the app's server: FollowingList, the logged-in user follows each of the
// users given (the recommended users picked after completing the profile); each is told (see Rong).
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Rong;

public class FollowingList extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.FollowingListReq req = InterfaceProto.FollowingListReq.parseFrom(call.data);
        for (long id : req.getTargetIdsList()) {
            if (id != call.user.id && call.store.users.containsKey(id) && call.store.followed(call.user.id).add(id)) {
                Rong.tellFollowed(call, call.store.users.get(id));
            }
        }
        return ok();
    }
}
