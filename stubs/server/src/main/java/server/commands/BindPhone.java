// Part of the stand-in for the app's server: BindPhone. Gives the logged-in user the phone number,
// when the SMS code is the one sent to it and no other account has that number.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class BindPhone extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.BindPhoneReq req = InterfaceProto.BindPhoneReq.parseFrom(call.data);
        if (req.getPhone().isEmpty()) {
            return fail(APP_ERROR_CODE.AEC_ERR_1100, "A phone number is needed");
        }
        Store.User owner = call.store.userByPhone(req.getPhone());
        if (owner != null && owner != call.user) {
            return fail(APP_ERROR_CODE.AEC_ERR_1105, "This phone number belongs to another account");
        }
        if (!call.store.takeSmsCode(req.getPhone(), req.getCode())) {
            return fail(APP_ERROR_CODE.AEC_ERR_1104, "The SMS code is wrong");
        }
        call.user.phone = req.getPhone();
        return ok();
    }
}
