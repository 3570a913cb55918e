// Part of the stand-in for the app's server: Login, by phone number and SMS code or by a sign-in of
// QQ, Weibo or WeChat (snsInfo). An unknown phone number or sign-in gets a new account. Starts a
// session (its SID in LoginRsp and in the reply head); the token for chat is the user id. While the
// profile lacks a nickname or photo the reply is AEC_PROFILE_NOT_COMPLETE, still with the LoginRsp.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class Login extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.LoginReq req = InterfaceProto.LoginReq.parseFrom(call.data);
        Store store = call.store;
        Store.User user;
        if (req.hasSnsInfo()) {
            CommonDataProto.SNSInfo sns = req.getSnsInfo();
            if (sns.getOpenId().isEmpty() || sns.getAccessToken().isEmpty()) {
                return fail(APP_ERROR_CODE.AEC_ERR_1100, "The sign-in carries no account");
            }
            String key = sns.getSnsType().name() + ":" + sns.getOpenId();
            Long id = store.snsAccounts.get(key);
            user = id == null ? null : store.users.get(id);
            if (user == null) {
                user = store.addUser();
                store.snsAccounts.put(key, user.id);
            }
        } else {
            if (req.getPhone().isEmpty()) {
                return fail(APP_ERROR_CODE.AEC_ERR_1100, "A phone number is needed");
            }
            if (!store.takeSmsCode(req.getPhone(), req.getCode())) {
                return fail(APP_ERROR_CODE.AEC_ERR_1104, "The SMS code is wrong");
            }
            user = store.userByPhone(req.getPhone());
            if (user == null) {
                user = store.addUser();
                user.phone = req.getPhone();
            }
        }
        String sid = store.newSession(user);
        call.user = user;
        call.replyHead.setSID(sid);
        InterfaceProto.LoginRsp rsp = InterfaceProto.LoginRsp.newBuilder()
                .setSId(sid)
                .setRongCloundToken(String.valueOf(user.id))
                .setProfile(profile(call, user))
                .build();
        if (!user.isComplete()) {
            return fail(APP_ERROR_CODE.AEC_PROFILE_NOT_COMPLETE, "The profile is not complete", rsp);
        }
        return ok(rsp);
    }
}
