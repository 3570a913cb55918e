// Part of the stand-in for the app's server: Ping, answered with success and no body.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;

public class Ping extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) {
        return ok();
    }
}
