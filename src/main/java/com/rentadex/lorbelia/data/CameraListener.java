package com.rentadex.lorbelia.data;

import com.lorbelia.protocol.InterfaceProto;

/**
 * Replies to CameraManager's requests: the camera list and the YingShi (EZVIZ) access token.
 * A failure carries the network error type.
 */
public interface CameraListener {

    void onGetCameraListSuccess(InterfaceProto.ResponseItem item);

    void onGetCameraListFail(int type);

    void onGetYingShiAccessTokenSuccess(InterfaceProto.ResponseItem item);

    void onGetYingShiAccessTokenFail(int type);

    /**
     * Does nothing on each reply; listeners override the ones they need.
     */
    class CameraListenerAdapter implements CameraListener {

        @Override
        public void onGetCameraListSuccess(InterfaceProto.ResponseItem item) {
        }

        @Override
        public void onGetCameraListFail(int type) {
        }

        @Override
        public void onGetYingShiAccessTokenSuccess(InterfaceProto.ResponseItem item) {
        }

        @Override
        public void onGetYingShiAccessTokenFail(int type) {
        }
    }
}
