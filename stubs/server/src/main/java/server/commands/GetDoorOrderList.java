// Part of the stand-in for the app's server: GetDoorOrderList, the home services the caller booked,
// newest first, as JSON of an InterfaceProto.GetDoorOrderListRsp.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import server.Call;
import server.Command;
import server.Store;

public class GetDoorOrderList extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        InterfaceProto.GetDoorOrderListRsp.Builder rsp = InterfaceProto.GetDoorOrderListRsp.newBuilder();
        for (int i = call.store.doorOrders.size() - 1; i >= 0; i--) {
            Store.DoorOrder order = call.store.doorOrders.get(i);
            if (order.userId == call.user.id) {
                rsp.addOrderList(ModelPROTO.DoorOrderModel.newBuilder().setOrderId(order.id)
                        .setServiceName(order.serviceName).setRealFee(order.fee)
                        .setStartTime(order.startTime).setAddrStr(order.address));
            }
        }
        return Addresses.json(CheckReports.json(rsp.build()));
    }
}
