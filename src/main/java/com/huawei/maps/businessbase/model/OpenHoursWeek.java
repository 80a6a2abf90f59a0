package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The class representing state for a particular day of week.
 */
public class OpenHoursWeek implements Parcelable, Comparable<OpenHoursWeek> {
    public static final Parcelable.Creator<OpenHoursWeek> CREATOR = new Parcelable.Creator<OpenHoursWeek>() {
        @Override
        public OpenHoursWeek createFromParcel(Parcel source) {
            return new OpenHoursWeek(source);
        }

        @Override
        public OpenHoursWeek[] newArray(int size) {
            return new OpenHoursWeek[size];
        }
    };

    private int week;

    private boolean isOpen;

    private List<Period> periodList;

    /**
     * A new instance counts as open, but periodList stays null until it is set.
     */
    public OpenHoursWeek() {
        isOpen = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OpenHoursWeek objWeek = (OpenHoursWeek) obj;
        if (this.week != objWeek.week) {
            return false;
        }
        if (isOpen != objWeek.isOpen) {
            return false;
        }
        // Two closed days with the same week compare equal whatever their period lists hold.
        if (!isOpen) {
            return true;
        }
        List<Period> newPeriodList = objWeek.getPeriodList();
        // Open days compare periods pairwise in list order, so the same periods in a different
        // order are not equal. Only the open and close time strings are compared; Period.week is
        // ignored.
        if (this.periodList == null || newPeriodList == null) {
            return this.periodList == newPeriodList;
        }
        if (this.periodList.size() != newPeriodList.size()) {
            return false;
        }
        for (int i = 0; i < this.periodList.size(); i++) {
            Period period = periodList.get(i);
            Period newPeriod = newPeriodList.get(i);

            String startWeek = period.getOpen().getTime();
            String endWeek = period.getClose().getTime();

            String newStartWeek = newPeriod.getOpen().getTime();
            String newEndWeek = newPeriod.getClose().getTime();
            if (!startWeek.equals(newStartWeek)) {
                return false;
            }
            if (!endWeek.equals(newEndWeek)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * get period list.
     *
     * @return PeriodList
     */
    public List<Period> getPeriodList() {
        return periodList;
    }

    /**
     * Get current week.
     *
     * @return Current week
     */
    public int getWeek() {
        return week;
    }

    @Override
    public int hashCode() {
        return Objects.hash(week, isOpen);
    }

    /**
     * Is open.
     *
     * @return Open state
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Set open state, whether it is open on this day.
     *
     * @param open State of open or not
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Set opening period in a day.
     *
     * @param periodList Period list
     */
    public void setPeriodList(List<Period> periodList) {
        this.periodList = periodList;
    }

    /**
     * Set current week.
     *
     * @param week Current week
     */
    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(week);
        parcel.writeInt(isOpen ? 1 : 0);
        // The order is week, isOpen as 1 or 0, then the typed list. The Parcel constructor must
        // read in that same order.
        parcel.writeTypedList(periodList);
    }

    @Override
    public int compareTo(OpenHoursWeek o) {
        // This sorts ascending by week number, for example week 2 before week 5.
        return this.getWeek() - o.getWeek();
    }

    /**
     * This constructor always marks the day open and keeps the caller's list reference.
     */
    public OpenHoursWeek(int mWeek, List<Period> mPeriodList) {
        this.week = mWeek;
        this.periodList = mPeriodList;
        this.isOpen = true;
    }

    /**
     * Constructor.
     *
     * @param week       Current week
     * @param isOpen     State of open or not
     * @param periodList Open period
     */
    public OpenHoursWeek(int week, boolean isOpen, List<Period> periodList) {
        this.week = week;
        this.isOpen = isOpen;
        if (isOpen) {
            // The caller's list is stored as is, not copied, so later changes to it show through.
            this.periodList = periodList;
        } else {
            // In a closed state, the period list holds one period covering the whole day
            Period period = new Period();
            period.setWeek(week);
            // For a closed day, week 3 for example, this builds one Period with week 3 that runs
            // from 00:00 to 23:59.
            period.setOpen(new TimeOfWeek(week, "00:00"));
            period.setClose(new TimeOfWeek(week, "23:59"));
            this.periodList = new ArrayList<>();
            this.periodList.add(period);
        }
    }

    public OpenHoursWeek(Parcel parcel) {
        this.week = parcel.readInt();
        // Any value other than 1 reads back as closed.
        this.isOpen = parcel.readInt() == 1;
        this.periodList = parcel.createTypedArrayList(Period.CREATOR);
    }
}
