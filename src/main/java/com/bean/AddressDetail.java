/*
 * Carries one address field, city, across Android parcels: writeToParcel writes it, and the Parcel
 * constructor that CREATOR calls reads it back in the same single-string layout.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Address parts of a Site; the offline search fills only the city.
 */
public class AddressDetail implements Parcelable {
    /**
     * May be null, because writeString and readString carry a null through the parcel unchanged.
     */
    public String city;

    public AddressDetail() {
    }

    public AddressDetail(Parcel in) {
        city = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(city);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static, final
     * and called CREATOR.
     */
    public static final Parcelable.Creator<AddressDetail> CREATOR = new Parcelable.Creator<AddressDetail>() {
        @Override
        public AddressDetail createFromParcel(Parcel parcel) {
            return new AddressDetail(parcel);
        }

        @Override
        public AddressDetail[] newArray(int size) {
            return new AddressDetail[size];
        }
    };

    public void setCity(String city) {
        this.city = city;
    }
}
