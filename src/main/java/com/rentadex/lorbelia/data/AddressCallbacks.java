package com.rentadex.lorbelia.data;

import com.rentadex.lorbelia.engine.Callback;
import com.lorbelia.protocol.InterfaceProto.ResponseItem;

/**
 * One success/failure pair per address command of AddressRequester. Success receives the raw
 * ResponseItem (its body is read with CheckReportParser); failure receives only an int code.
 */
public interface AddressCallbacks extends Callback {

    public void onGetListSuccess(ResponseItem item);
    public void onGetListFail(int errorCode);

    public void onAddOrEditSuccess(ResponseItem item);
    public void onAddOrEditFail(int errorCode);

    public void onSetDefault(ResponseItem item);
    public void onSetDefaultFail(int errorCode);

    public void onDelSuccess(ResponseItem item);
    public void onDelFail(int errorCode);

    /**
     * Empty implementations, so a screen overrides only the callbacks it cares about.
     */
    public class DefaultCallback implements AddressCallbacks {

        @Override
        public void onGetListSuccess(ResponseItem item) {
        }

        @Override
        public void onGetListFail(int errorCode) {
        }

        @Override
        public void onAddOrEditSuccess(ResponseItem item) {
        }

        @Override
        public void onAddOrEditFail(int errorCode) {
        }

        @Override
        public void onSetDefault(ResponseItem item) {
        }

        @Override
        public void onSetDefaultFail(int errorCode) {
        }

        @Override
        public void onDelSuccess(ResponseItem item) {
        }

        @Override
        public void onDelFail(int errorCode) {
        }
    }
}
