/*
 * Holds one successful app request and its ResponseItem until dispatchAsync runs it against a
 * listener, then calls the success callback that matches the request's command.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;

class AppSuccessDispatcher implements CallbackList.CallbackAction<AppCallback> {

    final AppApi owner;
    final InterfaceProto.RequestItem request;
    final InterfaceProto.ResponseItem response;

    AppSuccessDispatcher(AppApi owner, InterfaceProto.RequestItem request, InterfaceProto.ResponseItem response) {
        this.owner = owner;
        this.request = request;
        this.response = response;
    }

    /**
     * Routing uses the command of the request that was sent, not anything in the response, so each
     * response is delivered under the command it answered.
     */
    @Override
    public void invoke(AppCallback appCallback) {

        // Ping is the one branch that drops the response before calling back.
        if (request.getCommand() == CMDProto.APP_COMMAND.Ping) {
            appCallback.onPingSuccess();
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetSplash) {
            appCallback.onSplashSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetAreaInfo) {
            appCallback.onAreaInfoSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetADList) {
            appCallback.onAdListSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.StatReport) {
            appCallback.onStatReportSuccess(response);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetHomePageItem) {
            appCallback.onHomePageItemSuccess(response);
        }

    }
}
