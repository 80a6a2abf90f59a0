/*
 * Carries the latitude and longitude of a reverse-geocoding result between Android components;
 * CREATOR rebuilds each instance through the Parcel constructor, which must mirror writeToParcel.
 */
package com.huawei.lifeservice.basefunction.controller.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 反地理编码服务返回结果 的坐标信息（json: {"lat":..,"lng":..}）
 */
public class ReverseGeoLocationInfo implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to unparcel the class.
     */
    public static final Creator<ReverseGeoLocationInfo> CREATOR = new Creator<ReverseGeoLocationInfo>() {
        @Override
        public ReverseGeoLocationInfo createFromParcel(Parcel in) {
            return new ReverseGeoLocationInfo(in);
        }

        @Override
        public ReverseGeoLocationInfo[] newArray(int size) {
            return new ReverseGeoLocationInfo[size];
        }
    };

    private double lat;

    private double lng;

    /**
     * Reads lat then lng, the order writeToParcel writes them.
     */
    public ReverseGeoLocationInfo(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without the constructor's reads would swap latitude and
        // longitude.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }
}
