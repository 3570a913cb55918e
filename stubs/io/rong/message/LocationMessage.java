// Stand-in for RongCloud's io.rong.message.LocationMessage (no registry serves the SDK).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.RongIMClient;

public class LocationMessage extends RongIMClient.MessageContent {
    private final double lat;
    private final double lng;
    private final String poi;
    private final Uri imgUri;

    private LocationMessage(double lat, double lng, String poi, Uri imgUri) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.imgUri = imgUri;
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage(lat, lng, poi, imgUri);
    }

    public String getPoi() {
        return poi;
    }
}
