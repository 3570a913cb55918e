package com.rentadex.lorbelia.data;

import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;

/**
 * Reads the body of a successful reply item as JSON text and hands it to the callback. An item
 * with an error, or without a body, is dropped.
 */
public class CheckReportParser {

    private final CheckReportParserCallback callback;

    public CheckReportParser(CheckReportParserCallback callback) {
        this.callback = callback;
    }

    public void parse(InterfaceProto.ResponseItem item) {
        if (item == null || item.getErr().getErrorCode() != ErrProto.APP_ERROR_CODE.AEC_SUCCESS
                || !item.hasBinBody()) {
            return;
        }
        callback.onParsetCheckReportSuccess(item.getBinBody().toStringUtf8());
    }

    public interface CheckReportParserCallback {
        void onParsetCheckReportSuccess(String json);
    }
}
