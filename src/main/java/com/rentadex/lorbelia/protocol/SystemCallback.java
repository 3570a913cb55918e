/*
 * Declares the listener for system requests routed by SystemEngine: ping, splash and area info.
 * Success and failure are separately named methods rather than overloads, and onPing carries no
 * data. Stub supplies empty bodies so a listener overrides only what it needs.
 */
package com.rentadex.lorbelia.protocol;

import com.lorbelia.protocol.InterfaceProto.ResponseItem;

public interface SystemCallback extends ActionCallback
{

    void onPing();

    void onPingFail(int errorCode);

    void onSplash(ResponseItem responseItem);

    void onSplashFail(int errorCode);

    void onAreaInfo(ResponseItem response);

    void onAreaInfoFail(int errorCode);

    class Stub implements SystemCallback
    {

        @Override
        public void onPing()
        {
        }

        @Override
        public void onPingFail(int errorCode)
        {
        }

        @Override
        public void onSplash(ResponseItem responseItem)
        {
        }

        @Override
        public void onSplashFail(int errorCode)
        {
        }

        @Override
        public void onAreaInfo(ResponseItem response)
        {
        }

        @Override
        public void onAreaInfoFail(int errorCode)
        {
        }
    }
}
