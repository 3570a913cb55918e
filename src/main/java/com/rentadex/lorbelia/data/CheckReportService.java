/*
 * Declares the callbacks that CheckReportManager's dispatcher may call; for one answer it calls at
 * most one of them on a listener, chosen by the request's command and by whether the reply's error
 * code was 0.
 */
package com.rentadex.lorbelia.data;

import com.rentadex.lorbelia.engine.Callback;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

/**
 * One success/failure pair per request of CheckReportManager. Success receives the reply item
 * (its JSON body is read with CheckReportParser); failure receives only an int code.
 */
public interface CheckReportService extends Callback {

    /**
     * Answers getCheckReport; the item's error code is 0 whenever this is called.
     */
    void onGetCheckReportSuccess(ResponseItem item);

    /**
     * errorCode is either a nonzero code carried by a reply or the code onItemFail received; the
     * listener can't tell which.
     */
    void onGetCheckReportFail(int errorCode);

    void onGetCheckReportDetailSuccess(ResponseItem item);

    void onGetCheckReportDetailFail(int errorCode);

    void onGetPetPartProblemSuccess(ResponseItem item);

    void onGetPetPartProblemFail(int errorCode);

    /**
     * Answers exchangeCoupon; the coupon-list pair below answers requestCouponList instead.
     */
    void onGetCouponSuccess(ResponseItem item);

    void onGetCouponFail(int errorCode);

    /**
     * Answers requestServiceIntroductions.
     */
    void onServiceIntroductionsSuccess(ResponseItem item);

    void onServiceIntroductionsFail(int errorCode);

    void onGetCouponListSuccess(ResponseItem item);

    void onGetCouponListFail(int errorCode);

    /**
     * Answers requestDoorOrderList; DoorOrderListFragment reads the body as a GetDoorOrderListRsp.
     */
    void onGetDoorOrderListSuccess(ResponseItem item);

    void onGetDoorOrderListFail(int errorCode);

    /**
     * Empty implementations, so a screen overrides only the replies it cares about.
     */
    class CheckReportListener implements CheckReportService {

        @Override
        public void onGetCheckReportSuccess(ResponseItem item) {
        }

        @Override
        public void onGetCheckReportFail(int errorCode) {
        }

        @Override
        public void onGetCheckReportDetailSuccess(ResponseItem item) {
        }

        @Override
        public void onGetCheckReportDetailFail(int errorCode) {
        }

        @Override
        public void onGetPetPartProblemSuccess(ResponseItem item) {
        }

        @Override
        public void onGetPetPartProblemFail(int errorCode) {
        }

        @Override
        public void onGetCouponSuccess(ResponseItem item) {
        }

        @Override
        public void onGetCouponFail(int errorCode) {
        }

        @Override
        public void onServiceIntroductionsSuccess(ResponseItem item) {
        }

        @Override
        public void onServiceIntroductionsFail(int errorCode) {
        }

        @Override
        public void onGetCouponListSuccess(ResponseItem item) {
        }

        @Override
        public void onGetCouponListFail(int errorCode) {
        }

        @Override
        public void onGetDoorOrderListSuccess(ResponseItem item) {
        }

        @Override
        public void onGetDoorOrderListFail(int errorCode) {
        }
    }
}
