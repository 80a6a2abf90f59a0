/*
 * Carries one integer, starRating, through a parcel: writeToParcel writes it, and the Parcel
 * constructor that CREATOR calls reads it back.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Hotel details of a Site.
 */
public class HotelInfo implements Parcelable {
    /**
     * Stays 0 after the no-argument constructor, because this class declares no setter for it.
     */
    public int starRating;

    public HotelInfo() {
    }

    public HotelInfo(Parcel in) {
        starRating = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(starRating);
    }

    public static final Parcelable.Creator<HotelInfo> CREATOR = new Parcelable.Creator<HotelInfo>() {
        @Override
        public HotelInfo createFromParcel(Parcel parcel) {
            return new HotelInfo(parcel);
        }

        @Override
        public HotelInfo[] newArray(int size) {
            return new HotelInfo[size];
        }
    };

}
