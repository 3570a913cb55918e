// Part of the stand-in for the app's server: GetNearWalkDogUserList, the users who announced a
// dog walk (PublishWalkDog), the caller included, nearest first, each with the distance (m) from
// the caller to where the walk was announced and the time it was announced.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;

public class GetNearWalkDogUserList extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetNearWalkDogUserListRsp rsp = InterfaceProto.GetNearWalkDogUserListRsp.newBuilder()
                .addAllUser(GetNearUserList.nearest(call, call.store.walks, GetNearUserList.locate(call)))
                .build();
        return ok(rsp);
    }
}
