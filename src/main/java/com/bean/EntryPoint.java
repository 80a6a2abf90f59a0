/*
 * Holds one location Coordinate and parcels it as a nested parcelable. writeParcelable writes it,
 * and the Parcel constructor that CREATOR calls reads it back with Coordinate's class loader.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entrance of a Site.
 */
public class EntryPoint implements Parcelable {
    /**
     * Null until it is assigned; writeParcelable then writes a null marker, and the constructor
     * reads null back.
     */
    public Coordinate location;

    public EntryPoint() {
    }

    public EntryPoint(Parcel in) {
        location = in.readParcelable(Coordinate.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(location, flags);
    }

    public static final Parcelable.Creator<EntryPoint> CREATOR = new Parcelable.Creator<EntryPoint>() {
        @Override
        public EntryPoint createFromParcel(Parcel parcel) {
            return new EntryPoint(parcel);
        }

        @Override
        public EntryPoint[] newArray(int size) {
            return new EntryPoint[size];
        }
    };

}
