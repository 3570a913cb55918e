// Part of the stand-in for the app's server: BindMP, binds a lost-pet tag to one of the user's pets,
// with the user's phone and a message for whoever finds the pet.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class BindMP extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.BindMPReq req = InterfaceProto.BindMPReq.parseFrom(call.data);
        InterfaceProto.ResponseItem refused = check(call, req.getMpInfo());
        if (refused != null) {
            return refused;
        }
        if (!req.getMpInfo().getPhone().equals(call.user.phone)) {
            return fail(APP_ERROR_CODE.AEC_BIND_INFO_NOT_COMPLETE, "The phone number is not verified");
        }
        return bind(call, req.getMpInfo());
    }

    /** Why the tag can't be bound as asked, or null when it can. */
    protected InterfaceProto.ResponseItem check(Call call, CommonDataProto.MPInfo mpInfo) {
        if (mpInfo.getMpId() <= 0 || mpInfo.getPhone().isEmpty() || mpInfo.getMessage().isEmpty()) {
            return fail(APP_ERROR_CODE.AEC_BIND_INFO_NOT_COMPLETE, "The tag information is not complete");
        }
        Store.Pet pet = call.store.pets.get(mpInfo.getPetId());
        if (pet == null || pet.userId != call.user.id) {
            return fail(APP_ERROR_CODE.AEC_ERR_1910, "No such pet");
        }
        if (call.store.tags.containsKey(mpInfo.getMpId())) {
            return fail(APP_ERROR_CODE.AEC_ERR_1910, "This tag is already bound");
        }
        if (call.store.tagOfPet(pet.id) != null) {
            return fail(APP_ERROR_CODE.AEC_ERR_1910, "This pet already has a tag");
        }
        return null;
    }

    protected InterfaceProto.ResponseItem bind(Call call, CommonDataProto.MPInfo mpInfo) {
        Store.Tag tag = new Store.Tag();
        tag.id = mpInfo.getMpId();
        tag.petId = mpInfo.getPetId();
        tag.userId = call.user.id;
        tag.phone = mpInfo.getPhone();
        tag.message = mpInfo.getMessage();
        call.store.tags.put(tag.id, tag);
        return ok();
    }
}
