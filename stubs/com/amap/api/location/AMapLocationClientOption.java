// Stand-in for AMap location's com.amap.api.location.AMapLocationClientOption (no registry serves the SDK).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }
}
