/*
 * Holds a latitude and a longitude as doubles, and the getLatitude/setLongitude style accessors
 * read and write the lat and lng fields directly. The parcel layout is lat first, then lng.
 * CoordinateBounds and EntryPoint nest this class.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A WGS84 point, serialized as lat/lng.
 */
public class Coordinate implements Parcelable {
    public double lat; // 纬度
    public double lng; // 经度

    public Coordinate() {
    }

    /**
     * The reads must follow the order of writeToParcel, because swapping them would silently swap
     * the axes. For example, a point written as lat 39.9 and lng 116.4 would come back as lat
     * 116.4 and lng 39.9.
     */
    public Coordinate(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(lat);
        parcel.writeDouble(lng);
    }

    public static final Parcelable.Creator<Coordinate> CREATOR = new Parcelable.Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel parcel) {
            return new Coordinate(parcel);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };

    public double getLatitude() {
        return lat;
    }

    public void setLatitude(double latitude) {
        this.lat = latitude;
    }

    public double getLongitude() {
        return lng;
    }

    public void setLongitude(double longitude) {
        this.lng = longitude;
    }
}
