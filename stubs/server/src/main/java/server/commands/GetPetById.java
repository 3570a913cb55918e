// Part of the stand-in for the app's server: GetPetById, a stored pet (anyone's).
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetPetById extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        Store.Pet pet = call.store.pets.get(InterfaceProto.GetPetByIdReq.parseFrom(call.data).getPetId());
        if (pet == null) {
            return fail(APP_ERROR_CODE.AEC_GET_PET_FAIL, "No such pet");
        }
        return ok(InterfaceProto.GetPetByIdRsp.newBuilder().setPet(petInfo(call, pet)).build());
    }
}
