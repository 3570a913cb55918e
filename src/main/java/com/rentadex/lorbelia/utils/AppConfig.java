package com.rentadex.lorbelia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rentadex.lorbelia.app.BaseApplication;

import java.io.File;

/**
 * Build flags, server environment and its URLs, the app's directories and the values of the
 * request header (GUID, device id, system info).
 *
 * The environment (dev 0, release 2, test 3) is kept in a preference file of its own, so the
 * logout that follows a switch does not reset it. Each environment's server address is the Java
 * system property "lorbelia.server.dev", "lorbelia.server.release" or "lorbelia.server.test",
 * else "lorbelia.server", else this machine (DEFAULT_SERVER).
 */
public class AppConfig {

    public static final int ENV_DEV = 0;
    public static final int ENV_RELEASE = 2;
    public static final int ENV_TEST = 3;

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    /** A debug build: isDebug() is true, isReleaseBuild() false. */
    private static final boolean DEBUG = true;

    private static final String CONFIG_PREF_NAME = "lorbelia_config";
    private static final String KEY_ENVIRONMENT = "key-environment";
    private static final String KEY_GUID = "key-guid";

    private static int environment = -1;
    private static String guid;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isReleaseBuild() {
        return !DEBUG;
    }

    private static SharedPreferences getConfigPrefs() {
        return BaseApplication.getContext().getSharedPreferences(CONFIG_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored environment (release when none is stored) and makes the directories.
     */
    public static void initEnvironment() {
        environment = getConfigPrefs().getInt(KEY_ENVIRONMENT, ENV_RELEASE);
        getDataDir();
        getCacheDir();
        getLogDir();
        getDownloadDir();
        getTempDir();
    }

    public static int getEnvironment() {
        if (environment == -1) {
            environment = getConfigPrefs().getInt(KEY_ENVIRONMENT, ENV_RELEASE);
        }
        return environment;
    }

    public static void setEnvironment(int env) {
        environment = env;
        getConfigPrefs().edit().putInt(KEY_ENVIRONMENT, env).commit();
    }

    /**
     * The server address of the current environment, without a trailing slash.
     */
    public static String getServerAddress() {
        String name;
        switch (getEnvironment()) {
            case ENV_DEV:
                name = "dev";
                break;
            case ENV_TEST:
                name = "test";
                break;
            default:
                name = "release";
                break;
        }
        String address = System.getProperty("lorbelia.server." + name);
        if (address == null || address.length() == 0) {
            address = System.getProperty("lorbelia.server", DEFAULT_SERVER);
        }
        while (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        return address;
    }

    /** WeChat's sign-in service: the system property "lorbelia.weixin", else WeChat's own address. */
    public static String getWeixinApiAddress() {
        return System.getProperty("lorbelia.weixin", "https://api.weixin.qq.com");
    }

    /** The protocol endpoint: AppRequest in, AppResponse out. */
    public static String getCommonApiUrl() {
        return getServerAddress() + "/api";
    }

    /**
     * Image upload endpoint; kind 0 user photo, 1 story image, 2 pet photo.
     */
    public static String getUploadUrl(int kind) {
        return getServerAddress() + "/upload?type=" + kind;
    }

    public static String getServerUrl(int kind) {
        return getUploadUrl(kind);
    }

    public static String getVersionJsonUrl() {
        return getServerAddress() + "/version.json";
    }

    public static String getProtocolUrl() {
        return getServerAddress() + "/h5/protocol.html";
    }

    public static String getSubjectUrl() {
        return getServerAddress() + "/h5/subject.html";
    }

    public static String getServiceUrl(int type) {
        return getServerAddress() + "/h5/service.html?type=" + type;
    }

    public static String getMemberUrl() {
        return getServerAddress() + "/h5/member.html";
    }

    public static String getMyOrderUrl() {
        return getServerAddress() + "/h5/myorder.html";
    }

    public static String getCouponUrl() {
        return getServerAddress() + "/h5/coupon.html";
    }

    public static String getOrderUrl() {
        return getServerAddress() + "/h5/order.html";
    }

    public static String getGuid() {
        if (guid == null) {
            guid = getConfigPrefs().getString(KEY_GUID, null);
        }
        return guid;
    }

    public static void setGuid(String value) {
        guid = value;
        getConfigPrefs().edit().putString(KEY_GUID, value).apply();
    }

    private static String makeDir(File parent, String name) {
        File dir = name == null ? parent : new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getDataDir() {
        return makeDir(BaseApplication.getContext().getFilesDir(), null);
    }

    public static String getCacheDir() {
        return makeDir(BaseApplication.getContext().getCacheDir(), null);
    }

    public static String getLogDir() {
        return makeDir(BaseApplication.getContext().getFilesDir(), "log");
    }

    public static String getDownloadDir() {
        return makeDir(BaseApplication.getContext().getFilesDir(), "download");
    }

    public static String getTempDir() {
        return makeDir(BaseApplication.getContext().getCacheDir(), "temp");
    }

    public static String getDeviceId() {
        return DeviceInfo.getAndroidId();
    }

    /**
     * The client description sent in every request head, built by YUABuilder.
     */
    public static String getSystemInfo() {
        Context context = BaseApplication.getContext();
        YUABuilder builder = new YUABuilder();
        builder.platform = 1;
        try {
            builder.versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            builder.versionCode = 0;
        }
        builder.deviceId = getDeviceId();
        builder.channel = UIUtil.getChannelId(context);
        builder.deviceModel = Build.MODEL;
        builder.screenWidthPx = DeviceInfo.screenWidth;
        builder.screenHeightPx = DeviceInfo.screenHeight;
        builder.densityValue = DeviceInfo.density;
        return builder.get();
    }
}
