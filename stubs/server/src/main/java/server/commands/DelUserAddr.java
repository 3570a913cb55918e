// Part of the stand-in for the app's server: DelUserAddr. Takes a ModelPROTO.UserAddrNew with the
// addrId of one of the caller's addresses and removes it. Answers {"success": true}.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import server.Call;
import server.Command;
import server.Store;

public class DelUserAddr extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        ModelPROTO.UserAddrNew req = ModelPROTO.UserAddrNew.parser().parsePartialFrom(call.data);
        Store.Address address = Addresses.own(call, req.getAddrId());
        if (address == null) {
            return fail(APP_ERROR_CODE.AEC_ERR_1, "No such address");
        }
        call.store.addresses.remove(address.id);
        return Addresses.json("{\"success\":true}");
    }
}
