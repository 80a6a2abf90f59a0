package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Period of opening hours, with start time and end time.
 */
public class Period implements Parcelable {
    public static final Parcelable.Creator<Period> CREATOR = new Parcelable.Creator<Period>() {
        @Override
        public Period createFromParcel(Parcel source) {
            return new Period(source);
        }

        @Override
        public Period[] newArray(int size) {
            return new Period[size];
        }
    };

    // -1 means no week
    private int week = -1;

    // Start time
    private TimeOfWeek open;

    // End time
    private TimeOfWeek close;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is week, open, then close; Period(Parcel) reads the same three in the same
        // order.
        dest.writeInt(this.week);
        dest.writeParcelable(this.open, flags);
        dest.writeParcelable(this.close, flags);
    }

    /**
     * week stays -1 here. Use the three-argument constructor to set it.
     */
    public Period(TimeOfWeek open, TimeOfWeek close) {
        this.open = open;
        this.close = close;
    }

    public Period(Parcel in) {
        this.week = in.readInt();
        // The TimeOfWeek class loader is passed so readParcelable can rebuild the TimeOfWeek
        // values.
        this.open = in.readParcelable(TimeOfWeek.class.getClassLoader());
        this.close = in.readParcelable(TimeOfWeek.class.getClassLoader());
    }

    public Period() {
    }

    public Period(int week, TimeOfWeek open, TimeOfWeek close) {
        this.week = week;
        this.open = open;
        this.close = close;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get end time.
     *
     * @return End time
     */
    public TimeOfWeek getClose() {
        return close;
    }

    /**
     * Get start time.
     *
     * @return Start time
     */
    public TimeOfWeek getOpen() {
        return open;
    }

    /**
     * Get week.
     *
     * @return Current week
     */
    public int getWeek() {
        return week;
    }

    /**
     * Set end time.
     *
     * @param close End time
     */
    public void setClose(TimeOfWeek close) {
        this.close = close;
    }

    /**
     * Set start time.
     *
     * @param open Start time
     */
    public void setOpen(TimeOfWeek open) {
        this.open = open;
    }

    /**
     * Set week, -1 means no week.
     *
     * @param week Current week
     */
    public void setWeek(int week) {
        this.week = week;
    }
}
