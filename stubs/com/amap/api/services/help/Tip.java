// Stand-in for AMap services' com.amap.api.services.help.Tip (no registry serves the SDK). The input-tips stand-in makes
// the one it answers.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private String poiId;
    private String name;
    private String address;
    private LatLonPoint point;

    Tip(String poiId, String name, String address, LatLonPoint point) {
        this.poiId = poiId;
        this.name = name;
        this.address = address;
        this.point = point;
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
