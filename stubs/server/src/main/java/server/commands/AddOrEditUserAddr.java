// Part of the stand-in for the app's server: AddOrEditUserAddr. Takes a ModelPROTO.UserAddrNew: one
// without addrId is added to the caller's addresses, one with the id of the caller's address replaces
// it (keeping whether it is the default). Answers {"success": true, "addrId": id}.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import server.Call;
import server.Command;
import server.Store;

public class AddOrEditUserAddr extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        ModelPROTO.UserAddrNew req = ModelPROTO.UserAddrNew.parseFrom(call.data);
        Store.Address address;
        if (req.hasAddrId()) {
            address = Addresses.own(call, req.getAddrId());
            if (address == null) {
                return fail(APP_ERROR_CODE.AEC_ERR_1, "No such address");
            }
        } else {
            address = call.store.addAddress(call.user.id);
        }
        address.data = req.toByteArray();
        return Addresses.json("{\"success\":true,\"addrId\":" + address.id + "}");
    }
}
