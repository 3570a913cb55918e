// Part of the stand-in for the app's server: PublishWalkDog, the logged-in user announces that it
// is out walking its dog, at the place its request carries. One announcement per user every 10
// minutes; an earlier one is answered AEC_WALK_DOG_TOO_OFTEN.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class PublishWalkDog extends Command {

    static final long INTERVAL = 10 * 60 * 1000L;

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        Store.Spot place = GetNearUserList.locate(call);
        if (place == null) {
            return fail(APP_ERROR_CODE.AEC_ERR_1, "Your location is not known yet");
        }
        long now = System.currentTimeMillis();
        Store.Spot last = call.store.walks.get(call.user.id);
        if (last != null && now - last.time < INTERVAL) {
            return fail(APP_ERROR_CODE.AEC_WALK_DOG_TOO_OFTEN, "You announced a walk a moment ago");
        }
        Store.Spot walk = new Store.Spot();
        walk.latitude = place.latitude;
        walk.longitude = place.longitude;
        walk.time = now;
        call.store.walks.put(call.user.id, walk);
        return ok();
    }
}
