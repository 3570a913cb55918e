// Stand-in for RongCloud's io.rong.message.LocationMessage (no registry serves the SDK).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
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

    public LocationMessage(byte[] data) {
        this(Double.parseDouble(field(data, 0)), Double.parseDouble(field(data, 1)), field(data, 2),
                Uri.parse(field(data, 3)));
    }

    private static String field(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8).split("\n", -1)[index];
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage(lat, lng, poi, imgUri);
    }

    public String getPoi() {
        return poi;
    }

    /**
     * Writes the four values on separate lines, where RongCloud's LocationMessage encodes a JSON
     * object.
     */
    @Override
    public byte[] encode() {
        return (lat + "\n" + lng + "\n" + poi + "\n" + imgUri).getBytes(StandardCharsets.UTF_8);
    }
}
