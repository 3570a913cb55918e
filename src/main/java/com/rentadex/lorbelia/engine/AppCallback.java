/*
 * Declares the listener contract for app-level commands as success and failure pairs: success
 * methods get the server's ResponseItem, failure methods get an int error code, and ping success
 * takes nothing. The nested adapter implements every method as a no-op, so a listener can extend
 * it and override only the events it cares about.
 */
package com.rentadex.lorbelia.engine;

import com.lorbelia.protocol.InterfaceProto;

public interface AppCallback extends Callback {

    /**
     * AppSuccessDispatcher calls this without the response, so a ping result carries no data.
     */
    void onPingSuccess();

    void onPingFail(int errCode);

    void onSplashSuccess(InterfaceProto.ResponseItem resp);

    void onSplashFail(int errCode);

    void onStatReportSuccess(InterfaceProto.ResponseItem resp);

    void onStatReportFail(int errCode);

    void onAreaInfoSuccess(InterfaceProto.ResponseItem resp);

    void onAreaInfoFail(int errCode);

    void onAdListSuccess(InterfaceProto.ResponseItem resp);

    void onAdListFail(int errCode);

    void onHomePageItemSuccess(InterfaceProto.ResponseItem response);

    void onHomePageItemFail(int code);

    /**
     * Adding a method to AppCallback requires a matching empty override here, or this non-abstract
     * adapter stops compiling.
     */
    class AppCallbackAdapter implements AppCallback {

        @Override
        public void onPingSuccess() {

        }

        @Override
        public void onPingFail(int errCode) {

        }

        @Override
        public void onSplashSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onSplashFail(int errCode) {

        }

        @Override
        public void onStatReportSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onStatReportFail(int errCode) {

        }

        @Override
        public void onAreaInfoSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onAreaInfoFail(int errCode) {

        }

        @Override
        public void onAdListSuccess(InterfaceProto.ResponseItem resp) {

        }

        @Override
        public void onAdListFail(int errCode) {

        }

        @Override
        public void onHomePageItemSuccess(InterfaceProto.ResponseItem response) {
        }

        @Override
        public void onHomePageItemFail(int code) {
        }
    }
}
