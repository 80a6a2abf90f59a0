/*
 * Bindable, parcelable holder of one reservation URL, which is written to and read from the parcel
 * as a single string.
 */
package com.huawei.maps.businessbase.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class Reserve extends BaseObservable implements Parcelable {

    private String revervationUrl;

    public Reserve(Parcel in) {
        // Reads the one string that writeToParcel writes.
        revervationUrl = in.readString();
    }

    public Reserve() {
    }

    public static final Creator<Reserve> CREATOR = new Creator<Reserve>() {
        @Override
        public Reserve createFromParcel(Parcel in) {
            return new Reserve(in);
        }

        @Override
        public Reserve[] newArray(int size) {
            return new Reserve[size];
        }
    };

    public String getReservationUrl() {
        return revervationUrl;
    }

    public void setReservationUrl(String reservationUrl) {
        revervationUrl = reservationUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(revervationUrl);
    }
}
