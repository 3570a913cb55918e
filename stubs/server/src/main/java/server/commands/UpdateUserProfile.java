// Part of the stand-in for the app's server: UpdateUserProfile, changes the fields of the logged-in
// user's profile that the request sets: nickname, sex, photo (an uploaded image's id as imgurl),
// signature, city. Answers the photo as the server now serves it.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class UpdateUserProfile extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        CommonDataProto.UserProfile profile = InterfaceProto.UpdateUserProfileReq.parseFrom(call.data).getProfile();
        CommonDataProto.UserBaseInfo base = profile.getUserBaseInfo();
        Store.User user = call.user;
        long headImgId = user.headImgId;
        if (base.hasHeadImg() && base.getHeadImg().getImgurl().matches("\\d{1,18}")) {
            headImgId = Long.parseLong(base.getHeadImg().getImgurl());
            if (!call.store.images.containsKey(headImgId)) {
                return fail(APP_ERROR_CODE.AEC_ERR_1100, "No such image");
            }
        }
        if (base.hasNickName() && base.getNickName().trim().isEmpty()) {
            return fail(APP_ERROR_CODE.AEC_ERR_1100, "The nickname is empty");
        }
        user.headImgId = headImgId;
        if (base.hasNickName()) {
            user.nickName = base.getNickName().trim();
        }
        if (base.hasSex()) {
            user.sex = base.getSex();
        }
        if (profile.hasSignature()) {
            user.signature = profile.getSignature();
        }
        if (profile.hasCityId()) {
            user.cityId = profile.getCityId();
        }
        return ok(InterfaceProto.UpdateUserProfileRsp.newBuilder().setHeadimg(imgInfo(call, user.headImgId)).build());
    }
}
