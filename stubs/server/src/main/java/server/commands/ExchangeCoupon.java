// Part of the stand-in for the app's server: ExchangeCoupon. A code of a coupon nobody has redeemed
// yet gives that coupon to the caller; answers JSON of a ModelPROTO.SuccessRsp ({"success": false}
// for an unknown or taken code).
package server.commands;

import com.lorbelia.protocol.InterfaceProto;

import server.Call;
import server.Command;
import server.Store;

public class ExchangeCoupon extends Command {

    @Override
    public boolean needsLogin() {
        return true;
    }

    @Override
    public InterfaceProto.ResponseItem run(Call call) throws Exception {
        String code = InterfaceProto.ExchangeCouponReq.parseFrom(call.data).getCode();
        for (Store.Coupon coupon : call.store.coupons) {
            if (coupon.userId == 0 && coupon.code.equalsIgnoreCase(code)) {
                coupon.userId = call.user.id;
                return Addresses.json("{\"success\":true}");
            }
        }
        return Addresses.json("{\"success\":false}");
    }
}
