/*
 * Turns each request into a protocol message sent with its command, and each answer into a call on
 * the listeners. A public request method builds its request message, wraps it through
 * buildRequestItem with the matching APP_COMMAND and passes it to sendRequest. The answer arrives
 * in onItemSuccess or onItemFail, which pack the request's command, the response or null, and a
 * code into a ReportResultDispatcher for dispatchNow. The class keeps no fields of its own, and
 * listeners get no request id, so two answers to the same command look alike to them.
 */
package com.rentadex.lorbelia.data;

import com.rentadex.lorbelia.engine.BasePresenter;
import com.rentadex.lorbelia.engine.CallbackList;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.InterfaceProto.RequestItem;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

/**
 * The pet care requests: a pet's health check reports, one report, one examined region, a
 * coupon exchange, a user's coupons and home service orders, and a service's introduction. Replies reach the listeners by the command of
 * the request, a failed item as a failure with its error code; their bodies are JSON text.
 */
public class CheckReportManager extends BasePresenter<CheckReportService> {

    /**
     * Listeners are held by BasePresenter through addCallback; the fragments pair this with
     * removeListener in their onDestroy.
     */
    public void addListener(CheckReportService listener) {
        addCallback(listener);
    }

    public void removeListener(CheckReportService listener) {
        removeCallback(listener);
    }

    /**
     * The protobuf setter takes a primitive long, so a null petId throws NullPointerException
     * here, before anything is sent.
     */
    public void getCheckReport(Long petId) {
        InterfaceProto.GetPetCheckReportReq req = InterfaceProto.GetPetCheckReportReq.newBuilder()
                .setPetId(petId).build();
        sendRequest(buildRequestItem(req.toByteString(), 1, CMDProto.APP_COMMAND.GetPetCheckReport));
    }

    public void fetchCheckReportDetail(int examineId) {
        InterfaceProto.GetPetExamineDetailReq req = InterfaceProto.GetPetExamineDetailReq.newBuilder()
                .setExamineId(examineId).build();
        sendRequest(buildRequestItem(req.toByteString(), 1, CMDProto.APP_COMMAND.GetPetExamineDetail));
    }

    /**
     * Both ids travel in one request; neither is checked here, so a region outside the examination
     * is left to the server.
     */
    public void requestPetPartProblem(int examineId, int regionId) {
        InterfaceProto.GetPetExamineRegionProblemDetailReq req = InterfaceProto.GetPetExamineRegionProblemDetailReq
                .newBuilder().setExamineId(examineId).setRegionId(regionId).build();
        sendRequest(buildRequestItem(req.toByteString(), 1,
                CMDProto.APP_COMMAND.GetPetExamineRegionProblemDetail));
    }

    /**
     * Protobuf string setters reject null, so code must be non-null; an empty code is sent as it
     * is.
     */
    public void exchangeCoupon(String code) {
        InterfaceProto.ExchangeCouponReq req = InterfaceProto.ExchangeCouponReq.newBuilder().setCode(code).build();
        sendRequest(buildRequestItem(req.toByteString(), 1, CMDProto.APP_COMMAND.ExchangeCoupon));
    }

    /**
     * type must likewise be non-null; which values it may take is not checked here.
     */
    public void requestServiceIntroductions(String type) {
        InterfaceProto.GetServiceDescReq req = InterfaceProto.GetServiceDescReq.newBuilder().setType(type).build();
        sendRequest(buildRequestItem(req.toByteString(), 1, CMDProto.APP_COMMAND.GetServiceDesc));
    }

    /**
     * status is sent unchanged; CouponListFragment passes the value its own newInstance received.
     */
    public void requestCouponList(int status) {
        InterfaceProto.GetCouponListReq req = InterfaceProto.GetCouponListReq.newBuilder().setStatus(status).build();
        sendRequest(buildRequestItem(req.toByteString(), 1, CMDProto.APP_COMMAND.GetCouponList));
    }

    /**
     * The request message has no fields set; the command alone says what is asked.
     */
    public void requestDoorOrderList() {
        InterfaceProto.GetDoorOrderListReq req = InterfaceProto.GetDoorOrderListReq.newBuilder().build();
        sendRequest(buildRequestItem(req.toByteString(), 1, CMDProto.APP_COMMAND.GetDoorOrderList));
    }

    @Override
    protected void onItemSuccess(int requestId, RequestItem request, ResponseItem response) {
        // The reply came back, but its error field may still hold a server error; getNumber turns
        // that enum into the int code listeners receive.
        int errorCode = response.getErr().getErrorCode().getNumber();
        // Only code 0 keeps the response, which leads the dispatcher to the success method; e.g. a
        // GetCouponList reply with code 7 reaches onGetCouponListFail(7), and its body is not
        // passed on.
        dispatchNow(new ReportResultDispatcher(request.getCommand(), errorCode == 0 ? response : null, errorCode));
    }

    @Override
    protected void onItemFail(int requestId, int errorCode, RequestItem request, ResponseItem response) {
        // Any response on this path is dropped: listeners get only the code and never see a
        // failure body.
        dispatchNow(new ReportResultDispatcher(request.getCommand(), null, errorCode));
    }

    /**
     * Calls the listener method of the request's command: the success one when response is set.
     */
    static class ReportResultDispatcher implements CallbackList.CallbackAction<CheckReportService> {
        /**
         * Chooses which success/failure pair of CheckReportService is called.
         */
        final CMDProto.APP_COMMAND command;
        /**
         * Null marks failure; non-null only for a reply whose error code was 0.
         */
        final ResponseItem response;
        /**
         * Read only on failure; it is 0 whenever response is set.
         */
        final int errorCode;

        ReportResultDispatcher(CMDProto.APP_COMMAND command, ResponseItem response, int errorCode) {
            this.command = command;
            this.response = response;
            this.errorCode = errorCode;
        }

        @Override
        public void invoke(CheckReportService listener) {
            // A command outside this chain calls nothing, so a new request method also needs a
            // branch here and a method pair in CheckReportService.
            if (command == CMDProto.APP_COMMAND.GetPetCheckReport) {
                if (response != null) {
                    listener.onGetCheckReportSuccess(response);
                } else {
                    listener.onGetCheckReportFail(errorCode);
                }
            } else if (command == CMDProto.APP_COMMAND.GetPetExamineDetail) {
                if (response != null) {
                    listener.onGetCheckReportDetailSuccess(response);
                } else {
                    listener.onGetCheckReportDetailFail(errorCode);
                }
            } else if (command == CMDProto.APP_COMMAND.GetPetExamineRegionProblemDetail) {
                if (response != null) {
                    listener.onGetPetPartProblemSuccess(response);
                } else {
                    listener.onGetPetPartProblemFail(errorCode);
                }
            } else if (command == CMDProto.APP_COMMAND.ExchangeCoupon) {
                if (response != null) {
                    listener.onGetCouponSuccess(response);
                } else {
                    listener.onGetCouponFail(errorCode);
                }
            } else if (command == CMDProto.APP_COMMAND.GetServiceDesc) {
                if (response != null) {
                    listener.onServiceIntroductionsSuccess(response);
                } else {
                    listener.onServiceIntroductionsFail(errorCode);
                }
            } else if (command == CMDProto.APP_COMMAND.GetCouponList) {
                if (response != null) {
                    listener.onGetCouponListSuccess(response);
                } else {
                    listener.onGetCouponListFail(errorCode);
                }
            } else if (command == CMDProto.APP_COMMAND.GetDoorOrderList) {
                if (response != null) {
                    listener.onGetDoorOrderListSuccess(response);
                } else {
                    listener.onGetDoorOrderListFail(errorCode);
                }
            }
        }
    }
}
