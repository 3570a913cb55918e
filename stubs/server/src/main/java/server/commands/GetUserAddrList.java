// Part of the stand-in for the app's server: GetUserAddrList, the caller's service addresses in the
// order they were added, as JSON: {"addrList": [address, ...]}.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class GetUserAddrList extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        StringBuilder list = new StringBuilder();
        for (Store.Address address : call.store.addresses.values()) {
            if (address.userId == call.user.id) {
                list.append(list.length() == 0 ? "" : ",").append(Addresses.json(address));
            }
        }
        return Addresses.json("{\"addrList\":[" + list + "]}");
    }
}
