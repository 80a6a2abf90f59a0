/*
 * Wraps a single name string and makes it Parcelable. writeToParcel writes only name, and the
 * Parcel constructor, reached through CREATOR, reads it back.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StarInfo implements Parcelable {
    public String name;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
    }

    public static final Parcelable.Creator<StarInfo> CREATOR = new Parcelable.Creator<StarInfo>() {

        @Override
        public StarInfo createFromParcel(Parcel parcel) {
            return new StarInfo(parcel);
        }

        @Override
        public StarInfo[] newArray(int size) {
            return new StarInfo[size];
        }
    };

    public StarInfo(Parcel in) {
        name = in.readString();
    }

    /**
     * Leaves name null until setName or direct assignment sets it.
     */
    public StarInfo() {

    }
}
