// Stand-in for AMap services' com.amap.api.services.help.Tip (no registry serves the SDK). The input-tips stand-in finds
// nothing, so none is ever made.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private String poiId;
    private String name;
    private String address;
    private LatLonPoint point;

    private Tip() {
    }

    public String getPoiID() {
        return poiId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
