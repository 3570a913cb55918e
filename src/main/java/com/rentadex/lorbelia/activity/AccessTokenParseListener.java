package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CheckReportParser;

/**
 * The access token of the live view. The EZVIZ SDK stand-in plays without one, so there is
 * nothing to keep.
 */
class AccessTokenParseListener implements CheckReportParser.CheckReportParserCallback {
    final SimpleRealPlayActivity.CameraCbk callback;

    AccessTokenParseListener(SimpleRealPlayActivity.CameraCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onParsetCheckReportSuccess(String json) {
    }
}
