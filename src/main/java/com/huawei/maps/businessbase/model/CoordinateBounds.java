/*
 * A bounding box defined by two Coordinate corners that can travel in a Parcel. Both corners are
 * written and read in northeast-then-southwest order. There is no no-argument constructor, so
 * instances come either from the two-corner constructor or from CREATOR.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CoordinateBounds implements Parcelable {
    /**
     * northeast corner of the bounding box
     */
    private Coordinate northeast;

    /**
     * southwest corner of the bounding box
     */
    private Coordinate southwest;

    public Coordinate getNortheast() {
        return northeast;
    }

    public void setNortheast(Coordinate northeast) {
        this.northeast = northeast;
    }

    public Coordinate getSouthwest() {
        return southwest;
    }

    public void setSouthwest(Coordinate southwest) {
        this.southwest = southwest;
    }

    /**
     * Stores the corners as given. It does not check that northeast actually lies north and east
     * of southwest, and it accepts nulls.
     */
    public CoordinateBounds(Coordinate northeast, Coordinate southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same order must be kept when reading in the Parcel constructor.
        dest.writeParcelable(northeast, flags);
        dest.writeParcelable(southwest, flags);
    }

    public CoordinateBounds(Parcel in) {
        // A corner written as null reads back as null.
        northeast = in.readParcelable(Coordinate.class.getClassLoader());
        southwest = in.readParcelable(Coordinate.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CoordinateBounds> CREATOR = new Parcelable.Creator<CoordinateBounds>() {
        @Override
        public CoordinateBounds createFromParcel(Parcel in) {
            return new CoordinateBounds(in);
        }

        @Override
        public CoordinateBounds[] newArray(int size) {
            return new CoordinateBounds[size];
        }
    };
}
