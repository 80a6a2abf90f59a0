/*
 * Holds one latitude and longitude pair in degrees and moves it through Android parcels.
 * writeToParcel writes lat then lng as two doubles, and the creator reads them back in that same
 * order. equals and hashCode both rest on the same two values, so equal points always hash alike.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A point given by latitude and longitude in degrees, as the site and search services send it.
 */
public class Coordinate implements Parcelable {

    public static final Creator<Coordinate> CREATOR = new Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first double read becomes lat and the
            // second lng, matching the order writeToParcel writes them.
            return new Coordinate(in.readDouble(), in.readDouble());
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };

    private double lat;

    private double lng;

    /**
     * Both values stay 0.0 until the setters run.
     */
    public Coordinate() {
    }

    public Coordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coordinate)) {
            return false;
        }
        Coordinate other = (Coordinate) obj;
        // Double.compare keeps equals consistent with the boxed hashes: two NaN latitudes count as
        // equal, while 0.0 and -0.0 do not.
        return Double.compare(lat, other.lat) == 0 && Double.compare(lng, other.lng) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lng);
    }

    @Override
    public String toString() {
        return "Coordinate{lat=" + lat + ", lng=" + lng + "}";
    }
}
