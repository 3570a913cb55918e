/*
 * Turns app-level requests into protobuf messages, wraps each one with buildRequestItem and its
 * command code, and hands it to sendRequest. The splash-plus-ad pair goes to sendBatchRequest
 * instead. Results come back through the onItemSuccess and onItemFail overrides. These wrap the
 * original request and its outcome in a dispatcher and pass it to dispatchAsync. Those dispatchers
 * pick the AppCallback method from the request's command, so any command sent here needs a branch
 * in AppSuccessDispatcher and AppFailDispatcher.
 */
package com.rentadex.lorbelia.engine;

import com.google.protobuf.ByteString;
import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.CommonDataProto;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.StatProto;

import java.util.ArrayList;
import java.util.List;

public class AppApi extends BasePresenter<AppCallback> {

    /**
     * The caller's last CRC goes into the request unchanged, and the serialized message becomes
     * the item payload.
     */
    public void requestSplash(long last_crc) {
        InterfaceProto.GetSplashReq.Builder builder = InterfaceProto.GetSplashReq.newBuilder();
        builder.setLastCrc(last_crc);
        InterfaceProto.RequestItem item = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetSplash);
        sendRequest(item);
    }

    public void requestAd(long last_crc) {
        InterfaceProto.GetADReq.Builder builder = InterfaceProto.GetADReq.newBuilder();
        builder.setLastCrc(last_crc);
        InterfaceProto.RequestItem item = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetADList);
        sendRequest(item);
    }

    /**
     * Builds the same two items as requestSplash and requestAd but sends them together under one
     * id from nextRequestId; each item is still routed by its own command.
     */
    public void requestSplashAndAd(long splashCrc, long adcrc) {
        // splash
        InterfaceProto.GetSplashReq.Builder splashBuilder = InterfaceProto.GetSplashReq.newBuilder();
        splashBuilder.setLastCrc(splashCrc);
        InterfaceProto.RequestItem splashItem = buildRequestItem(splashBuilder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetSplash);
        // ad
        InterfaceProto.GetADReq.Builder adbuilder = InterfaceProto.GetADReq.newBuilder();
        adbuilder.setLastCrc(adcrc);
        InterfaceProto.RequestItem adItem = buildRequestItem(adbuilder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetADList);

        List<InterfaceProto.RequestItem> requests = new ArrayList<>();
        requests.add(splashItem);
        requests.add(adItem);

        sendBatchRequest(nextRequestId(), requests);
    }


    /**
     * Adds one StatReportItem per byte array, all tagged with the same type, so three arrays give
     * three items. ByteString.copyFrom copies each array, and an empty list still sends a report
     * with no items.
     */
    public void reportStats(StatProto.STAT_TYPE type, List<byte[]> stats) {
        InterfaceProto.StatReportReq.Builder builder = InterfaceProto.StatReportReq.newBuilder();
        for (byte[] b : stats) {
            CommonDataProto.StatReportItem.Builder item = CommonDataProto.StatReportItem.newBuilder();
            item.setType(type);
            item.setData(ByteString.copyFrom(b));
            builder.addItem(item);
        }


        InterfaceProto.RequestItem requestItem = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.StatReport);
        sendRequest(requestItem);
    }

    public void requestAreaInfo() {
        // GetAreaInfo carries no request message, so the payload is the empty ByteString.
        InterfaceProto.RequestItem item = buildRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.GetAreaInfo);
        sendRequest(item);
    }

    public void requestHomePageItem(long last_crc) {
        InterfaceProto.GetHomePageItemReq.Builder builder = InterfaceProto.GetHomePageItemReq.newBuilder();
        builder.setLastCrc(last_crc);
        InterfaceProto.RequestItem item = buildRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetHomePageItem);
        sendRequest(item);
    }


    @Override
    protected void onItemSuccess(int responseRequestID, InterfaceProto.RequestItem request, InterfaceProto.ResponseItem responseItem) {
        AppSuccessDispatcher dispatcher = new AppSuccessDispatcher(this, request, responseItem);
        dispatchAsync(dispatcher);
    }

    /**
     * Only the error code is kept; the failed ResponseItem is not passed on to callbacks.
     */
    @Override
    protected void onItemFail(int responseRequestID, int errCode, InterfaceProto.RequestItem request, InterfaceProto.ResponseItem responseItem) {
        AppFailDispatcher dispatcher = new AppFailDispatcher(this, request, errCode);
        dispatchAsync(dispatcher);
    }
}
