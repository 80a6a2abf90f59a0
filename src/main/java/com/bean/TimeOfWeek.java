/*
 * Pairs a day-of-week number with an hours string and passes them through a Parcel. writeToParcel
 * writes dayOfWeek and then hours, and the Parcel constructor, reached through CREATOR, reads them
 * back in that order.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeOfWeek implements Parcelable {
    public int dayOfWeek;
    public String hours;

    /**
     * This is the only constructor, so instances come from a Parcel, and the reads must follow
     * writeToParcel's order.
     */
    public TimeOfWeek(Parcel parcel) {
        dayOfWeek = parcel.readInt();
        hours = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(dayOfWeek);
        parcel.writeString(hours);
    }

    public static final Parcelable.Creator<TimeOfWeek> CREATOR = new Parcelable.Creator<TimeOfWeek>() {
        @Override
        public TimeOfWeek createFromParcel(Parcel parcel) {
            return new TimeOfWeek(parcel);
        }

        @Override
        public TimeOfWeek[] newArray(int size) {
            return new TimeOfWeek[size];
        }
    };
}
