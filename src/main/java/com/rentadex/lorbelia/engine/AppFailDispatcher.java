/*
 * Carries one failed app request and its error code until dispatchAsync runs it against a
 * listener, then calls the failure callback that matches the request's command.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.CMDProto;
import com.lorbelia.protocol.InterfaceProto;

class AppFailDispatcher implements CallbackList.CallbackAction<AppCallback> {

    final AppApi owner;
    final InterfaceProto.RequestItem request;
    /**
     * Server error code, forwarded as-is to the listener.
     */
    final int errorCode;

    AppFailDispatcher(AppApi owner, InterfaceProto.RequestItem request, int errorCode) {
        this.owner = owner;
        this.request = request;
        this.errorCode = errorCode;
    }

    /**
     * A command outside these six cases produces no callback, so each new app command needs a
     * branch here and in AppSuccessDispatcher.
     */
    @Override
    public void invoke(AppCallback appCallback) {
        if (request.getCommand() == CMDProto.APP_COMMAND.Ping) {
            appCallback.onPingFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetSplash) {
            appCallback.onSplashFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetAreaInfo) {
            appCallback.onAreaInfoFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetADList) {
            appCallback.onAdListFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.StatReport) {
            appCallback.onStatReportFail(errorCode);
        } else if (request.getCommand() == CMDProto.APP_COMMAND.GetHomePageItem) {
            appCallback.onHomePageItemFail(errorCode);
        }
    }
}
