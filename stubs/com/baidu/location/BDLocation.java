// Stand-in for Baidu location's com.baidu.location.BDLocation (no registry serves the SDK). It holds the place that the
// settings standin.location.* give (see standin.Settings), by default Tiananmen Square, Beijing.
package com.baidu.location;

import standin.Settings;

public class BDLocation {
    // the SDK's code for a fix found through the network
    public static final int TypeNetWorkLocation = 161;

    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public double getLatitude() {
        return Settings.number("location.latitude", 39.9087);
    }

    public double getLongitude() {
        return Settings.number("location.longitude", 116.3975);
    }

    public String getCity() {
        return Settings.get("location.city", "北京市");
    }

    public String getStreet() {
        return Settings.get("location.street", "东长安街");
    }

    public String getAddrStr() {
        return Settings.get("location.address", "北京市东城区东长安街");
    }
}
