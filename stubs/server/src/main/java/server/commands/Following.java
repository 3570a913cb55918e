// Part of the stand-in for the app's server: Following, the logged-in user follows (ADDFOLLOW; the
// other user is told, see Rong) or unfollows (UNFOLLOW) another user. Also how the server tells one user's relation to another and
// a user in a list (SimpleUser), for the other user commands.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Rong;
import server.Store;

public class Following extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.FollowingReq req = InterfaceProto.FollowingReq.parseFrom(call.data);
        Store.User target = call.store.users.get(req.getTargetId());
        if (target == null) {
            return fail(APP_ERROR_CODE.AEC_USER_NOT_EXIST, "No such user");
        }
        if (target == call.user) {
            return fail(APP_ERROR_CODE.AEC_ERR_1, "You can't follow yourself");
        }
        if (req.getFollowType() == CommonDataProto.FollowType.UNFOLLOW) {
            call.store.followed(call.user.id).remove(target.id);
        } else if (call.store.followed(call.user.id).add(target.id)) {
            Rong.tellFollowed(call, target);
        }
        return ok();
    }

    /** What other is to the caller: FOLLOW when followed, FRIEND when both follow each other. */
    public static CommonDataProto.RELEATION relation(Call call, Store.User other) {
        if (call.user == null || !call.store.isFollowing(call.user.id, other.id)) {
            return CommonDataProto.RELEATION.STRANGER;
        }
        return call.store.isFollowing(other.id, call.user.id)
                ? CommonDataProto.RELEATION.FRIEND : CommonDataProto.RELEATION.FOLLOW;
    }

    /** A user as lists show one, with its pets and its relation to the caller. */
    public static CommonDataProto.SimpleUser simpleUser(Call call, Store.User user) {
        CommonDataProto.UserProfile profile = profile(call, user);
        return CommonDataProto.SimpleUser.newBuilder()
                .setUserBaseInfo(profile.getUserBaseInfo())
                .addAllPet(profile.getPetInfoList())
                .setReleation(relation(call, user))
                .setSignature(user.signature)
                .setLastTime(user.createTime)
                .build();
    }
}
