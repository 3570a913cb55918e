// Part of the stand-in for the app's server: GetMPInfo, what a lost-pet tag tells whoever scans it:
// for a bound tag the owner's message and phone, the pet and the owner; for an unbound one its number.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetMPInfo extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetMPInfoReq req = InterfaceProto.GetMPInfoReq.parseFrom(call.data);
        if (req.getMpId() <= 0) {
            return fail(APP_ERROR_CODE.AEC_ERR_1910, "No such tag");
        }
        InterfaceProto.GetMPInfoRsp.Builder rsp = InterfaceProto.GetMPInfoRsp.newBuilder();
        CommonDataProto.MPInfo.Builder mpInfo = rsp.getMpInfoBuilder().setMpId(req.getMpId());
        Store.Tag tag = call.store.tags.get(req.getMpId());
        if (tag != null) {
            mpInfo.setMessage(tag.message).setPhone(tag.phone);
            rsp.setPetInfo(petInfo(call, call.store.pets.get(tag.petId)))
                    .setUserInfo(profile(call, call.store.users.get(tag.userId)));
        }
        return ok(rsp.build());
    }
}
