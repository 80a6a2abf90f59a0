/*
 * Holds a week value paired with a time string and lets Android pass it between components through
 * Parcel: writeToParcel writes the int and then the string, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeOfWeek implements Parcelable {

    public TimeOfWeek(int week, String time) {
        this.week = week;
        this.time = time;

    }

    private int week;
    private String time;

    public static final Creator<TimeOfWeek> CREATOR = new Creator<TimeOfWeek>() {
        @Override
        public TimeOfWeek createFromParcel(Parcel parcel) {
            return new TimeOfWeek(parcel);
        }

        @Override
        public TimeOfWeek[] newArray(int size) {
            return new TimeOfWeek[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(week);
        parcel.writeString(time);

    }

    /**
     * Reads must follow the write order in writeToParcel, int before string; swapping them would
     * misread every field.
     */
    public TimeOfWeek(Parcel parcel) {
        week = parcel.readInt();
        time = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTime() {
        return time;
    }

    public int getWeek() {
        return week;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
