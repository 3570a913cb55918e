// Part of the stand-in for the app's server: ScanMP, one scan of a lost-pet tag. A scan of a bound
// tag goes into the tag's scan history (the request carries no place: a scan has its time only).
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class ScanMP extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.ScanMPReq req = InterfaceProto.ScanMPReq.parseFrom(call.data);
        if (call.store.tags.containsKey(req.getMpId())) {
            Store.Scan scan = new Store.Scan();
            scan.tagId = req.getMpId();
            scan.time = System.currentTimeMillis();
            call.store.scans.add(scan);
        }
        return ok();
    }
}
