// Part of the stand-in for the app's server: UnbindMP, the owner takes a lost-pet tag off the pet;
// its scan history goes with it.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class UnbindMP extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.UnbindMPReq req = InterfaceProto.UnbindMPReq.parseFrom(call.data);
        Store.Tag tag = call.store.tags.get(req.getMpId());
        if (tag == null || tag.userId != call.user.id) {
            return fail(APP_ERROR_CODE.AEC_ERR_1910, "This tag is not bound to your pet");
        }
        call.store.tags.remove(tag.id);
        call.store.scans.removeIf(scan -> scan.tagId == tag.id);
        return ok();
    }
}
