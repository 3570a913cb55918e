// Part of the stand-in for the app's server: StatReport. Keeps each reported record (its STAT_TYPE
// and serialized data) with the time and the reporting user.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class StatReport extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.StatReportReq req = InterfaceProto.StatReportReq.parseFrom(call.data);
        for (CommonDataProto.StatReportItem item : req.getItemList()) {
            Store.Stat stat = new Store.Stat();
            stat.time = System.currentTimeMillis();
            stat.userId = call.user == null ? 0 : call.user.id;
            stat.type = item.getType().name();
            stat.data = item.getData().toByteArray();
            call.store.stats.add(stat);
        }
        return ok();
    }
}
