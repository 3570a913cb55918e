// Part of the stand-in for the app's server: GetRecommendUserList, users the logged-in user may
// follow: complete profiles it does not follow yet, those with the most fans first (at most 20).
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Call;
import server.Command;
import server.Store;

public class GetRecommendUserList extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        List<Store.User> users = new ArrayList<>();
        for (Store.User user : call.store.users.values()) {
            if (user != call.user && user.isComplete() && !call.store.isFollowing(call.user.id, user.id)) {
                users.add(user);
            }
        }
        users.sort(Comparator.comparingInt((Store.User user) -> -call.store.followers(user.id).size()));
        InterfaceProto.GetRecommendUserRsp.Builder rsp = InterfaceProto.GetRecommendUserRsp.newBuilder();
        for (Store.User user : users.subList(0, Math.min(20, users.size()))) {
            rsp.addUserInfoList(Following.simpleUser(call, user));
        }
        return ok(rsp.build());
    }
}
