// Part of the stand-in for the app's server: GetMPScanHistory, the scans of the owner's bound tag,
// newest first.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetMPScanHistory extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetMPHistoryByIdReq req = InterfaceProto.GetMPHistoryByIdReq.parseFrom(call.data);
        Store.Tag tag = call.store.tags.get(req.getMpId());
        if (tag == null || tag.userId != call.user.id) {
            return fail(APP_ERROR_CODE.AEC_ERR_1910, "This tag is not bound to your pet");
        }
        InterfaceProto.GetMPHistoryByIdRsp.Builder rsp = InterfaceProto.GetMPHistoryByIdRsp.newBuilder();
        for (int i = call.store.scans.size() - 1; i >= 0; i--) {
            Store.Scan scan = call.store.scans.get(i);
            if (scan.tagId == tag.id) {
                rsp.addMpInfoItemBuilder().setCreateTime(scan.time);
            }
        }
        return ok(rsp.build());
    }
}
