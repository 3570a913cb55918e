// Part of the stand-in for the app's server: GetADList. Answers the stored banners that have not
// ended, with their picture and link, when they changed after the client's lastCrc; times as
// milliseconds from now.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetADList extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetADReq req = InterfaceProto.GetADReq.parseFrom(call.data);
        InterfaceProto.GetADRsp.Builder rsp = InterfaceProto.GetADRsp.newBuilder()
                .setLastUpdateTimestamp(call.store.adsUpdated);
        long now = System.currentTimeMillis();
        if (req.getLastCrc() < call.store.adsUpdated) {
            for (Store.Banner ad : call.store.ads) {
                if (ad.end > now) {
                    rsp.addAdItems(CommonDataProto.ADItem.newBuilder()
                            .setStartTimeCD(ad.start - now)
                            .setEndTimeCD(ad.end - now)
                            .setImgInfo(imgInfo(call, ad.imgId))
                            .setUrl(ad.link));
                }
            }
        }
        return ok(rsp.build());
    }
}
