/*
 * Parses the camera-list JSON through CameraManager. When the live view has no camera yet, the
 * first listed camera is copied into a new videogo CameraInfo by packageLocalCamera, and the
 * activity then sets itself up from it with initCameraFromInfo.
 */
package com.rentadex.lorbelia.activity;

import com.rentadex.lorbelia.data.CameraManager;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.lorbelia.protocol.ModelPROTO;
import com.videogo.openapi.bean.resp.CameraInfo;

import java.util.List;

/**
 * For a live view opened by order, without a camera: shows the first camera of the list.
 */
class CameraListParseListener implements CheckReportParser.CheckReportParserCallback {
    final SimpleRealPlayActivity.CameraCbk callback;

    CameraListParseListener(SimpleRealPlayActivity.CameraCbk callback) {
        this.callback = callback;
    }

    @Override
    public void onParsetCheckReportSuccess(String json) {
        SimpleRealPlayActivity activity = callback.getActivity();
        List<ModelPROTO.CameraInfo> cameras = CameraManager.parseCameraList(json);
        // A camera already set on the activity is kept, and an empty list leaves the activity
        // without one.
        if (activity.camera == null && !cameras.isEmpty()) {
            activity.camera = new CameraInfo();
            SimpleRealPlayActivity.packageLocalCamera(cameras.get(0), activity.camera);
            activity.initCameraFromInfo();
        }
    }
}
