// Part of the stand-in for the app's server: SearchUser, the users whose nickname contains the
// keyword (ignoring case), or whose id it is.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import java.util.Locale;

import server.Call;
import server.Command;
import server.Store;

public class SearchUser extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.SearchUserReq req = InterfaceProto.SearchUserReq.parseFrom(call.data);
        String keyword = req.getKeyword().trim().toLowerCase(Locale.ROOT);
        InterfaceProto.SearchUserRsp.Builder rsp = InterfaceProto.SearchUserRsp.newBuilder();
        if (!keyword.isEmpty()) {
            for (Store.User user : call.store.users.values()) {
                if (user.nickName.toLowerCase(Locale.ROOT).contains(keyword) || String.valueOf(user.id).equals(keyword)) {
                    rsp.addUser(Following.simpleUser(call, user));
                }
            }
        }
        return ok(rsp.build());
    }
}
