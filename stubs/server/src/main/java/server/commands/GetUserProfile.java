// Part of the stand-in for the app's server: GetUserProfile, the stored profile of a user.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetUserProfile extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetUserProfileReq req = InterfaceProto.GetUserProfileReq.parseFrom(call.data);
        Store.User user = call.store.users.get(req.getUserId());
        if (user == null) {
            return fail(APP_ERROR_CODE.AEC_USER_NOT_EXIST, "No such user");
        }
        return ok(InterfaceProto.GetUserProfileRsp.newBuilder()
                .setProfile(profile(call, user).toBuilder().setReleation(Following.relation(call, user))).build());
    }
}
