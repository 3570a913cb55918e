package com.rentadex.lorbelia.data;

import com.google.protobuf.ByteString;
import com.lorbelia.protocol.ErrProto;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;
import com.rentadex.lorbelia.app.AppHandler;
import com.rentadex.lorbelia.utils.LogUtils;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.bean.resp.CameraInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cameras the user may watch (YingShi, the EZVIZ cloud) and the access token that plays them.
 * Both are asked of the EZVIZ SDK off the main thread; the listeners get the answer on the main
 * thread as a reply item whose body is JSON, which CheckReportParser reads. An order id does not
 * narrow the list: the account's cameras are the order's.
 */
public class CameraManager {

    private static final String TAG = "CameraManager";

    private final List<CameraListener> listeners = new CopyOnWriteArrayList<CameraListener>();

    public void addListener(CameraListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CameraListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks for the camera list and the access token.
     */
    public void start() {
        requestCameraList(null);
        requestAccessToken();
    }

    public void requestCameraList(String orderId) {
        AppHandler.post(new Runnable() {
            @Override
            public void run() {
                final InterfaceProto.ResponseItem item;
                try {
                    JSONArray cameras = new JSONArray();
                    for (CameraInfo camera : EzvizAPI.getInstance().getCameraList()) {
                        JSONObject c = new JSONObject();
                        c.put("cameraId", camera.getCameraId());
                        c.put("cameraName", camera.getCameraName());
                        c.put("cameraNo", String.valueOf(camera.getCameraNo()));
                        c.put("status", camera.getStatus());
                        cameras.put(c);
                    }
                    item = successItem(cameras.toString());
                } catch (Exception e) {
                    LogUtils.error(TAG, "camera list ex.", e);
                    AppHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            for (CameraListener listener : listeners) {
                                listener.onGetCameraListFail(0);
                            }
                        }
                    });
                    return;
                }
                AppHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        for (CameraListener listener : listeners) {
                            listener.onGetCameraListSuccess(item);
                        }
                    }
                });
            }
        });
    }

    /**
     * The SDK stand-in plays without a token, so the answer is an empty object.
     */
    public void requestAccessToken() {
        AppHandler.post(new Runnable() {
            @Override
            public void run() {
                final InterfaceProto.ResponseItem item = successItem("{}");
                AppHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        for (CameraListener listener : listeners) {
                            listener.onGetYingShiAccessTokenSuccess(item);
                        }
                    }
                });
            }
        });
    }

    /**
     * The cameras of a camera list reply's JSON body; none when it can't be read.
     */
    public static List<ModelPROTO.CameraInfo> parseCameraList(String json) {
        List<ModelPROTO.CameraInfo> list = new ArrayList<ModelPROTO.CameraInfo>();
        try {
            JSONArray cameras = new JSONArray(json);
            for (int i = 0; i < cameras.length(); i++) {
                JSONObject c = cameras.getJSONObject(i);
                list.add(ModelPROTO.CameraInfo.newBuilder()
                        .setCameraId(c.optString("cameraId"))
                        .setCameraName(c.optString("cameraName"))
                        .setCameraNo(c.optString("cameraNo", "0"))
                        .setStatus(c.optInt("status"))
                        .build());
            }
        } catch (JSONException e) {
            LogUtils.error(TAG, "camera list parse ex.", e);
        }
        return list;
    }

    private static InterfaceProto.ResponseItem successItem(String json) {
        return InterfaceProto.ResponseItem.newBuilder()
                .setErr(InterfaceProto.AppError.newBuilder().setErrorCode(ErrProto.APP_ERROR_CODE.AEC_SUCCESS))
                .setBinBody(ByteString.copyFromUtf8(json))
                .build();
    }
}
