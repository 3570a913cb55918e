// Part of the stand-in for the app's server: GetSplash. Answers the stored splash screens that have
// not ended, when they changed after the client's lastCrc (the lastUpdateTimeStamp it got before);
// their times are sent as milliseconds from now (startTimeCD, endTimeCD).
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetSplash extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetSplashReq req = InterfaceProto.GetSplashReq.parseFrom(call.data);
        InterfaceProto.GetSplashRsp.Builder rsp = InterfaceProto.GetSplashRsp.newBuilder()
                .setLastUpdateTimeStamp(call.store.splashUpdated);
        long now = System.currentTimeMillis();
        if (req.getLastCrc() < call.store.splashUpdated) {
            for (Store.Banner splash : call.store.splashes) {
                if (splash.end > now) {
                    rsp.addSplashItems(CommonDataProto.SplashItem.newBuilder()
                            .setId(splash.id)
                            .setImgInfo(imgInfo(call, splash.imgId))
                            .setStartTimeCD(splash.start - now)
                            .setEndTimeCD(splash.end - now)
                            .setOnlyOneTime(splash.onlyOneTime));
                }
            }
        }
        return ok(rsp.build());
    }
}
