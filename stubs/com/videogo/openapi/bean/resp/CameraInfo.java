// Stand-in for the EZVIZ SDK's com.videogo.openapi.bean.resp.CameraInfo (no registry serves the SDK).
package com.videogo.openapi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain camera record sent between components as a Parcelable: writeToParcel and CREATOR handle
 * the eleven fields in one fixed order, so changing either side alone shifts every later field.
 */
public class CameraInfo implements Parcelable {
    private String cameraId;
    private String cameraName;
    private int cameraNo;
    private int defence;
    private String deviceId;
    private String deviceName;
    private String deviceSerial;
    private int isEncrypt;
    private int isShared;
    private String picUrl;
    private int status;

    public CameraInfo() {
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public int getStatus() {
        return status;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cameraId);
        out.writeString(cameraName);
        out.writeInt(cameraNo);
        out.writeInt(defence);
        out.writeString(deviceId);
        out.writeString(deviceName);
        out.writeString(deviceSerial);
        out.writeInt(isEncrypt);
        out.writeInt(isShared);
        out.writeString(picUrl);
        out.writeInt(status);
    }

    public static final Creator<CameraInfo> CREATOR = new Creator<CameraInfo>() {
        @Override
        public CameraInfo createFromParcel(Parcel in) {
            CameraInfo info = new CameraInfo();
            info.cameraId = in.readString();
            info.cameraName = in.readString();
            info.cameraNo = in.readInt();
            info.defence = in.readInt();
            info.deviceId = in.readString();
            info.deviceName = in.readString();
            info.deviceSerial = in.readString();
            info.isEncrypt = in.readInt();
            info.isShared = in.readInt();
            info.picUrl = in.readString();
            info.status = in.readInt();
            return info;
        }

        @Override
        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }
    };
}
