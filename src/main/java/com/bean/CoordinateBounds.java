/*
 * Pairs two Coordinate corners and parcels them as nested parcelables, northeast first and then
 * southwest. Each read passes Coordinate's class loader so that readParcelable can find
 * Coordinate.CREATOR.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Viewport of a Site: its north-east and south-west corners.
 */
public class CoordinateBounds implements Parcelable {
    public Coordinate northeast;
    public Coordinate southwest;

    public CoordinateBounds() {
    }

    /**
     * The reads must follow the order of writeToParcel, because both corners have the same type
     * and nothing in the parcel labels them; a wrong order would swap the corners. A corner left
     * null is written as null and read back as null.
     */
    public CoordinateBounds(Parcel in) {
        northeast = in.readParcelable(Coordinate.class.getClassLoader());
        southwest = in.readParcelable(Coordinate.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(northeast, flags);
        parcel.writeParcelable(southwest, flags);
    }

    public static final Parcelable.Creator<CoordinateBounds> CREATOR = new Parcelable.Creator<CoordinateBounds>() {
        @Override
        public CoordinateBounds createFromParcel(Parcel parcel) {
            return new CoordinateBounds(parcel);
        }

        @Override
        public CoordinateBounds[] newArray(int size) {
            return new CoordinateBounds[size];
        }
    };

}
