// Part of the stand-in for the app's server: the handler of one CMDProto.APP_COMMAND. Each command
// is one subclass in server.commands, registered in Api.
package server;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

public abstract class Command {

    /** True when the command is answered only for a logged-in user (a known SID). */
    public boolean needsLogin() {
        return false;
    }

    /** Carries out one request item: its serialized request is call.data. */
    public abstract InterfaceProto.ResponseItem run(Call call) throws Exception;

    public static InterfaceProto.ResponseItem ok() {
        return reply(APP_ERROR_CODE.AEC_SUCCESS, null, null);
    }

    public static InterfaceProto.ResponseItem ok(MessageLite body) {
        return reply(APP_ERROR_CODE.AEC_SUCCESS, null, body);
    }

    public static InterfaceProto.ResponseItem fail(APP_ERROR_CODE code, String msg) {
        return reply(code, msg, null);
    }

    public static InterfaceProto.ResponseItem fail(APP_ERROR_CODE code, String msg, MessageLite body) {
        return reply(code, msg, body);
    }

    private static InterfaceProto.ResponseItem reply(APP_ERROR_CODE code, String msg, MessageLite body) {
        InterfaceProto.AppError.Builder error = InterfaceProto.AppError.newBuilder().setErrorCode(code);
        if (msg != null) {
            error.setMsg(msg);
        }
        return InterfaceProto.ResponseItem.newBuilder()
                .setErr(error)
                .setBinBody(body == null ? ByteString.EMPTY : body.toByteString())
                .build();
    }

    /** The URL the server serves an uploaded image at ("" for none). */
    public static String imageUrl(Call call, long imgId) {
        return imgId == 0 ? "" : call.baseUrl + "/img/" + imgId;
    }

    public static CommonDataProto.ImgInfo imgInfo(Call call, long imgId) {
        String url = imageUrl(call, imgId);
        return CommonDataProto.ImgInfo.newBuilder().setImgurl(url).setThumbImgurl(url).build();
    }

    /** A user's profile as the server tells it; the phone number only to its own user. */
    public static CommonDataProto.UserProfile profile(Call call, Store.User user) {
        CommonDataProto.UserProfile.Builder profile = CommonDataProto.UserProfile.newBuilder()
                .setUserBaseInfo(CommonDataProto.UserBaseInfo.newBuilder()
                        .setUserId(user.id)
                        .setNickName(user.nickName)
                        .setSex(user.sex)
                        .setHeadImg(imgInfo(call, user.headImgId)))
                .setSignature(user.signature)
                .setCityId(user.cityId);
        if (call.user == user) {
            profile.setPhone(user.phone);
        }
        return profile.build();
    }
}
