// Part of the stand-in for the app's server: IMToken, the logged-in user's token for chat. The chat
// stand-in (stubs/io/rong) takes the token as the user id, so the token is the user id. The schema
// has no reply message of its own for it: the token goes in LoginRsp.rongCloundToken, as at login.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;

public class IMToken extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) {
        return ok(InterfaceProto.LoginRsp.newBuilder().setRongCloundToken(String.valueOf(call.user.id)).build());
    }
}
