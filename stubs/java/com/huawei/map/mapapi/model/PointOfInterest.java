/*
 * A point of interest that writes its position, place id and name to a Parcel in the order
 * createFromParcel reads them back.
 */
package com.huawei.map.mapapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Map kit renderer stand-in: PointOfInterest. The renderer draws nothing; it keeps the state the app sets. */
public class PointOfInterest implements Parcelable {
    public static final Creator<PointOfInterest> CREATOR = new Creator<PointOfInterest>() {
        @Override
        public PointOfInterest createFromParcel(Parcel in) {
            LatLng latLng = in.readParcelable(LatLng.class.getClassLoader());
            return new PointOfInterest(latLng, in.readString(), in.readString());
        }

        @Override
        public PointOfInterest[] newArray(int size) {
            return new PointOfInterest[size];
        }
    };

    public final LatLng latLng;
    public final String placeId;
    public final String name;

    public PointOfInterest(LatLng latLng, String placeId, String name) {
        this.latLng = latLng;
        this.placeId = placeId;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(latLng, flags);
        dest.writeString(placeId);
        dest.writeString(name);
    }
}
