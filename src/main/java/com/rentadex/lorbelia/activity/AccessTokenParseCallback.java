package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CheckReportParser;

/**
 * The access token has come. Without a list request in flight the loading ends here, with the
 * empty view when no camera is shown.
 */
class AccessTokenParseCallback implements CheckReportParser.CheckReportParserCallback {
    final CameraListActivity.CameraCbk callback;

    AccessTokenParseCallback(CameraListActivity.CameraCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onParsetCheckReportSuccess(String json) {
        CameraListActivity activity = callback.getActivity();
        if (!activity.isRequesting) {
            activity.progressDialog.dismiss();
            activity.showEmpty(activity.mAdapter.getCount() == 0);
        }
    }
}
