/*
 * Parcelable pair of strings, ios and device. The Parcel constructor and writeToParcel both use
 * the order ios then device, and CREATOR builds instances from a Parcel.
 */
package com.huawei.maps.businessbase.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraInfo implements Parcelable {
    private String ios;

    private String device;

    public ExtraInfo() {
    }

    /**
     * Must read in the same order writeToParcel writes: ios first, then device.
     */
    public ExtraInfo(Parcel in) {
        ios = in.readString();
        device = in.readString();
    }

    public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel in) {
            return new ExtraInfo(in);
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ios);
        dest.writeString(device);
    }

    public String getDevice() {
        return device;
    }

    public String getIos() {
        return ios;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }
}
