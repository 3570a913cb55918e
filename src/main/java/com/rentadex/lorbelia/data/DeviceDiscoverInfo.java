/*
 * Carries a discovered device's three strings between Android components as a Parcelable.
 * writeToParcel and CREATOR must keep the same order, name, deviceId, localIp; a change to one
 * must be matched in the other.
 */
package com.rentadex.lorbelia.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A camera device found on the local network: its name, its device id and its address there.
 */
public class DeviceDiscoverInfo implements Parcelable {

    public String name;

    public String deviceId;

    public String localIp;

    public DeviceDiscoverInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any field may be null; Parcel's writeString and readString carry a null through.
        out.writeString(name);
        out.writeString(deviceId);
        out.writeString(localIp);
    }

    public static final Creator<DeviceDiscoverInfo> CREATOR = new Creator<DeviceDiscoverInfo>() {
        @Override
        public DeviceDiscoverInfo createFromParcel(Parcel in) {
            DeviceDiscoverInfo info = new DeviceDiscoverInfo();
            info.name = in.readString();
            info.deviceId = in.readString();
            info.localIp = in.readString();
            return info;
        }

        @Override
        public DeviceDiscoverInfo[] newArray(int size) {
            return new DeviceDiscoverInfo[size];
        }
    };
}
