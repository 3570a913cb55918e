// Part of the stand-in for the app's server: what the address commands share. The app reads their
// replies as JSON text (data.CheckReportParser): an address is an object with ModelPROTO.UserAddrNew's
// field names.
package server.commands;

import com.google.protobuf.ByteString;
import com.lorbelia.protocol.ErrProto.APP_ERROR_CODE;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import server.Call;
import server.Store;

final class Addresses {

    private Addresses() {
    }

    static InterfaceProto.ResponseItem json(String json) {
        return InterfaceProto.ResponseItem.newBuilder()
                .setErr(InterfaceProto.AppError.newBuilder().setErrorCode(APP_ERROR_CODE.AEC_SUCCESS))
                .setBinBody(ByteString.copyFromUtf8(json))
                .build();
    }

    /** The caller's own address of that id, or null. */
    static Store.Address own(Call call, long id) {
        Store.Address address = call.store.addresses.get(id);
        return address != null && address.userId == call.user.id ? address : null;
    }

    static String json(Store.Address stored) throws Exception {
        ModelPROTO.UserAddrNew address = ModelPROTO.UserAddrNew.parser().parsePartialFrom(stored.data).toBuilder()
                .setAddrId(stored.id)
                .setUserId(stored.userId)
                .setIsDefault(stored.isDefault)
                .buildPartial();
        return CheckReports.json(address);
    }
}
