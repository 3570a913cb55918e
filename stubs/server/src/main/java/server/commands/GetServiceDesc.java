// Part of the stand-in for the app's server: GetServiceDesc, the introduction of one service type as
// JSON of an InterfaceProto.SreviceDescRsp (an empty one for a type without an introduction).
package server.commands;

import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import server.Call;
import server.Command;

public class GetServiceDesc extends Command {

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        String type = InterfaceProto.GetServiceDescReq.parseFrom(call.data).getType();
        InterfaceProto.SreviceDescRsp.Builder rsp = InterfaceProto.SreviceDescRsp.newBuilder();
        byte[] desc = call.store.serviceDescs.get(type);
        if (desc != null) {
            rsp.setServiceDesc(ModelPROTO.ServiceDescModel.parseFrom(desc));
        }
        return Addresses.json(CheckReports.json(rsp.build()));
    }
}
