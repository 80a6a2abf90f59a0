/*
 * Holds the coordinate of one entrance and carries it in a parcel as one nested Coordinate. A null
 * location is written as null and read back as null.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entrance of a site (e.g. a gate of a park) and where it is.
 */
public class EntryPoint implements Parcelable {
    public static final Creator<EntryPoint> CREATOR = new Creator<EntryPoint>() {
        @Override
        public EntryPoint createFromParcel(Parcel in) {
            return new EntryPoint(in);
        }

        @Override
        public EntryPoint[] newArray(int size) {
            return new EntryPoint[size];
        }
    };

    private Coordinate location;

    public EntryPoint() {
    }

    protected EntryPoint(Parcel in) {
        // Must mirror writeToParcel exactly: one nested parcelable, resolved with Coordinate's
        // class loader.
        location = in.readParcelable(Coordinate.class.getClassLoader());
    }

    public Coordinate getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
    }
}
