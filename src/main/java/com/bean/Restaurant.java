/*
 * Carries one integer, priceLevel, through a parcel: writeToParcel writes it, and the Parcel
 * constructor that CREATOR calls reads it back.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restaurant details of a Site.
 */
public class Restaurant implements Parcelable {
    public int priceLevel;

    public Restaurant() {
    }

    public Restaurant(Parcel in) {
        priceLevel = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(priceLevel);
    }

    /**
     * Android looks this field up by name when unparcelling a Restaurant, so it must stay public,
     * static and called CREATOR.
     */
    public static final Parcelable.Creator<Restaurant> CREATOR = new Parcelable.Creator<Restaurant>() {
        @Override
        public Restaurant createFromParcel(Parcel parcel) {
            return new Restaurant(parcel);
        }

        @Override
        public Restaurant[] newArray(int size) {
            return new Restaurant[size];
        }
    };

}
