// Part of the stand-in for the app's server: BindMPNew, BindMP for a user who may have no phone yet:
// with an SMS code the phone is verified and becomes the user's, as BindPhone does, along with the bind.
package server.commands;

import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Store;

public class BindMPNew extends BindMP {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.BindMPNewReq req = InterfaceProto.BindMPNewReq.parseFrom(call.data);
        CommonDataProto.MPInfo mpInfo = req.getMpInfo();
        InterfaceProto.ResponseItem refused = check(call, mpInfo);
        if (refused != null) {
            return refused;
        }
        if (req.hasCode()) {
            Store.User owner = call.store.userByPhone(mpInfo.getPhone());
            if (owner != null && owner != call.user) {
                return fail(APP_ERROR_CODE.AEC_ERR_1105, "This phone number belongs to another account");
            }
            if (!call.store.takeSmsCode(mpInfo.getPhone(), req.getCode())) {
                return fail(APP_ERROR_CODE.AEC_ERR_1104, "The SMS code is wrong");
            }
            call.user.phone = mpInfo.getPhone();
        } else if (!mpInfo.getPhone().equals(call.user.phone)) {
            return fail(APP_ERROR_CODE.AEC_BIND_INFO_NOT_COMPLETE, "The phone number is not verified");
        }
        return bind(call, mpInfo);
    }
}
