/*
 * Builds one ampersand-separated client and device descriptor string from public fields that the
 * caller fills in before calling get.
 */
package com.rentadex.lorbelia.utils;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;

public class YUABuilder {

    public String userId;
    public String imei;
    public int screenWidthPx;
    public int screenHeightPx;
    public float densityValue;
    public String deviceModel;
    public String channel;
    public int versionCode;
    public String deviceId;
    public int platform;

    public String get() {
        // Unset String fields appear as the text null and unset numbers as 0. Width, height and
        // density share one segment joined by underscores, for example 1080_1920_3.0.
        StringBuffer sb = new StringBuffer();
        BaseApplication.getContext().getString(R.string.app_name);
        // 包名&平台&版本&设备ID&渠道来源&手机型号&手机分辨率&IMEI&USERID
        sb.append("lorbelia").append("&").append(platform).append("&")
                .append(versionCode).append("&").append(deviceId).append("&")
                .append(channel).append("&").append(deviceModel).append("&")
                .append(screenWidthPx).append("_").append(screenHeightPx).append("_")
                .append(densityValue).append("&").append(imei).append("&").append(userId);
        return sb.toString();
    }
}
