// Part of the stand-in for the app's server: GetCouponList, the caller's coupons of one status
// (1 usable, 2 used, 3 expired: past their last day and not used) as JSON of an
// InterfaceProto.GetCouponListRsp.
package server.commands;

import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import server.Call;
import server.Command;
import server.Store;

public class GetCouponList extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        int status = InterfaceProto.GetCouponListReq.parseFrom(call.data).getStatus();
        InterfaceProto.GetCouponListRsp.Builder rsp = InterfaceProto.GetCouponListRsp.newBuilder();
        for (Store.Coupon coupon : call.store.coupons) {
            if (coupon.userId == call.user.id && status(coupon) == status) {
                rsp.addCouponList(ModelPROTO.CouponModel.newBuilder().setCouponCode(coupon.code)
                        .setCouponName(coupon.name).setCouponFee(coupon.fee).setEndTime(coupon.endTime));
            }
        }
        return Addresses.json(CheckReports.json(rsp.build()));
    }

    static int status(Store.Coupon coupon) {
        if (coupon.used) {
            return 2;
        }
        return coupon.endTime < System.currentTimeMillis() ? 3 : 1;
    }
}
