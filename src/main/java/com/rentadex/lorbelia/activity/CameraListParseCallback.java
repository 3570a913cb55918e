package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CameraManager;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.lorbelia.protocol.ModelPROTO;

import java.util.List;

/**
 * Shows the cameras of a camera list reply, or the empty view when there are none.
 */
class CameraListParseCallback implements CheckReportParser.CheckReportParserCallback {
    final CameraListActivity.CameraCbk callback;

    CameraListParseCallback(CameraListActivity.CameraCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onParsetCheckReportSuccess(String json) {
        CameraListActivity activity = callback.getActivity();
        List<ModelPROTO.CameraInfo> cameras = CameraManager.parseCameraList(json);
        activity.showCameras(cameras);
        activity.showEmpty(cameras.isEmpty());
    }
}
