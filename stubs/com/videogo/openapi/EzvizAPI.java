// Stand-in for the EZVIZ SDK's com.videogo.openapi.EzvizAPI (no registry serves the SDK). Its user code is the setting
// standin.ezviz.usercode (none by default); there is no login page to go to. The account's cameras are
// those that the setting standin.ezviz.cameras names (camera ids, comma separated; none by default),
// each online, named by its id, as camera number 1 of its device.
package com.videogo.openapi;

import android.text.TextUtils;

import com.videogo.openapi.bean.resp.CameraInfo;

import java.util.ArrayList;
import java.util.List;

import standin.Settings;

public class EzvizAPI {
    private static final EzvizAPI INSTANCE = new EzvizAPI();

    public static EzvizAPI getInstance() {
        return INSTANCE;
    }

    public String getUserCode() {
        return Settings.get("ezviz.usercode", "");
    }

    public void gotoLoginPage() {
    }

    public List<CameraInfo> getCameraList() {
        List<CameraInfo> cameras = new ArrayList<CameraInfo>();
        for (String id : Settings.get("ezviz.cameras", "").split("\\s*,\\s*")) {
            if (!TextUtils.isEmpty(id)) {
                CameraInfo camera = new CameraInfo();
                camera.setCameraId(id);
                camera.setCameraName(id);
                camera.setCameraNo(1);
                camera.setDeviceSerial(id);
                camera.setStatus(1);
                cameras.add(camera);
            }
        }
        return cameras;
    }
}
