// Stand-in for the EZVIZ SDK's com.videogo.realplay.RealPlayerHelper (no registry serves the SDK). The device has no cameras
// but those that the setting standin.ezviz.cameras names (camera or device ids, comma separated).
// Playing one of them reports to the manager's handler as the SDK does when a stream starts: waiting
// for the stream, three connect steps, then the video size (1280x720). Any other camera reports a
// failed play with 400003 (camera not online).
package com.videogo.realplay;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import java.util.Arrays;

import standin.Settings;

public class RealPlayerHelper {
    private static final int MSG_WAIT_PLAY_RESULT = 100;
    private static final int MSG_VIDEO_SIZE = 102;
    private static final int MSG_PLAY_FAIL = 103;
    private static final int MSG_CONNECT_PROGRESS_1 = 125;
    private static final int MSG_CONNECT_PROGRESS_2 = 126;
    private static final int MSG_CONNECT_PROGRESS_3 = 127;
    private static final int ERROR_CAMERA_NOT_ONLINE = 400003;

    private static RealPlayerHelper instance;

    public static synchronized RealPlayerHelper getInstance(Application application) {
        if (instance == null) {
            instance = new RealPlayerHelper();
        }
        return instance;
    }

    public void startRealPlayTask(RealPlayerManager manager, String cameraId) {
        play(manager, cameraId);
    }

    public void startLocalRealPlayTask(RealPlayerManager manager, String deviceId, String localIp,
            String password) {
        play(manager, deviceId);
    }

    public void stopRealPlayTask(RealPlayerManager manager) {
        if (manager != null && manager.handler != null) {
            for (int what : new int[] {MSG_WAIT_PLAY_RESULT, MSG_CONNECT_PROGRESS_1,
                    MSG_CONNECT_PROGRESS_2, MSG_CONNECT_PROGRESS_3, MSG_VIDEO_SIZE, MSG_PLAY_FAIL}) {
                manager.handler.removeMessages(what);
            }
        }
    }

    private void play(RealPlayerManager manager, String id) {
        Handler handler = manager.handler;
        if (handler == null) {
            return;
        }
        String cameras = Settings.get("ezviz.cameras", "");
        if (TextUtils.isEmpty(id) || !Arrays.asList(cameras.split("\\s*,\\s*")).contains(id)) {
            handler.sendMessage(handler.obtainMessage(MSG_PLAY_FAIL, ERROR_CAMERA_NOT_ONLINE, 0));
            return;
        }
        handler.sendEmptyMessage(MSG_WAIT_PLAY_RESULT);
        handler.sendEmptyMessageDelayed(MSG_CONNECT_PROGRESS_1, 100);
        handler.sendEmptyMessageDelayed(MSG_CONNECT_PROGRESS_2, 200);
        handler.sendEmptyMessageDelayed(MSG_CONNECT_PROGRESS_3, 300);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_VIDEO_SIZE, 1280, 720), 400);
    }
}
