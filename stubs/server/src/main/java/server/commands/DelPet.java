// Part of the stand-in for the app's server: DelPet, deletes one of the logged-in user's pets; a tag
// bound to it is unbound with it.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class DelPet extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        long petId = InterfaceProto.DelPetReq.parseFrom(call.data).getPetId();
        Store.Pet pet = call.store.pets.get(petId);
        if (pet == null || pet.userId != call.user.id) {
            return fail(APP_ERROR_CODE.AEC_ERR_1313, "No such pet");
        }
        call.store.pets.remove(petId);
        call.store.tags.values().removeIf(tag -> tag.petId == petId);
        return ok();
    }
}
