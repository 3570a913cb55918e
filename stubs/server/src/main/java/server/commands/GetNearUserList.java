// Part of the stand-in for the app's server: GetNearUserList, the users whose place the server
// knows, nearest first, each with its distance (m) from the caller. Also how the walk commands
// read and keep the caller's place: the location its request carries (clientExtra), or else the
// place the server last kept for it.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.Call;
import server.Command;
import server.Store;

public class GetNearUserList extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        Store.Spot origin = locate(call);
        InterfaceProto.GetNearUserListRsp.Builder rsp = InterfaceProto.GetNearUserListRsp.newBuilder();
        for (CommonDataProto.SimpleUser user : nearest(call, call.store.places, origin)) {
            rsp.addUser(user);
        }
        return ok(rsp.build());
    }

    /**
     * The caller's place: the request's location when it has one (0,0 is none, as in the app),
     * kept as the logged-in caller's last known place; else the place kept for the caller; else null.
     */
    public static Store.Spot locate(Call call) {
        CommonDataProto.LbsLocation location = call.lbs.getLocation();
        if (location.getLatitude() != 0 && location.getLongitude() != 0) {
            Store.Spot spot = new Store.Spot();
            spot.latitude = location.getLatitude();
            spot.longitude = location.getLongitude();
            spot.time = System.currentTimeMillis();
            if (call.user != null) {
                call.store.places.put(call.user.id, spot);
            }
            return spot;
        }
        return call.user == null ? null : call.store.places.get(call.user.id);
    }

    /** The users of spots, nearest to origin first, with their distance and the spot's time. */
    public static List<CommonDataProto.SimpleUser> nearest(Call call, Map<Long, Store.Spot> spots, Store.Spot origin) {
        List<CommonDataProto.SimpleUser> users = new ArrayList<>();
        for (Map.Entry<Long, Store.Spot> entry : spots.entrySet()) {
            Store.User user = call.store.users.get(entry.getKey());
            if (user == null) {
                continue;
            }
            CommonDataProto.SimpleUser.Builder simpleUser = Following.simpleUser(call, user).toBuilder()
                    .setLastTime(entry.getValue().time);
            if (origin != null) {
                simpleUser.setDistance(distance(origin, entry.getValue()));
            }
            users.add(simpleUser.build());
        }
        users.sort(Comparator.comparingLong(CommonDataProto.SimpleUser::getDistance));
        return users;
    }

    /** The great-circle distance between two spots, in metres. */
    public static long distance(Store.Spot a, Store.Spot b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
