// Part of the stand-in for the app's server: GetSimpleUserInfoList, the users of the given ids
// (those the server knows), as lists show them.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetSimpleUserInfoList extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetSimpleUserListReq req = InterfaceProto.GetSimpleUserListReq.parseFrom(call.data);
        InterfaceProto.GetSimpleUserListRsp.Builder rsp = InterfaceProto.GetSimpleUserListRsp.newBuilder();
        for (long userId : req.getUserIdsList()) {
            Store.User user = call.store.users.get(userId);
            if (user != null) {
                rsp.addUser(Following.simpleUser(call, user));
            }
        }
        return ok(rsp.build());
    }
}
