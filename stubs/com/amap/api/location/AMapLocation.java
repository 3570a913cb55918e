// Stand-in for AMap location's com.amap.api.location.AMapLocation (no registry serves the SDK). A fix at the place that the
// settings standin.location.* give (see standin.Settings), by default Tiananmen Square, Beijing.
package com.amap.api.location;

import android.location.Location;

import standin.Settings;

public class AMapLocation extends Location {

    AMapLocation() {
        super("lbs");
        setLatitude(Settings.number("location.latitude", 39.9087));
        setLongitude(Settings.number("location.longitude", 116.3975));
    }

    // 0: located
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getCityCode() {
        return Settings.get("location.citycode", "010");
    }
}
