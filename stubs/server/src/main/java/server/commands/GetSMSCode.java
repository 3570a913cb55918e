// Part of the stand-in for the app's server: GetSMSCode. Makes a code for the phone number and
// "sends" it: the SMS gateway's stand-in is this server's console.
package server.commands;

import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;

public class GetSMSCode extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetSMSCodeReq req = InterfaceProto.GetSMSCodeReq.parseFrom(call.data);
        String phone = req.getPhone();
        if (phone.isEmpty()) {
            return fail(APP_ERROR_CODE.AEC_ERR_1100, "A phone number is needed");
        }
        String code = call.store.newSmsCode(phone);
        System.out.println("SMS to " + phone + ": your code is " + code);
        return ok();
    }
}
