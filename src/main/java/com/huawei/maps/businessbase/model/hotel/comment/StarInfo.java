/*
 * Carries one optional rating string across Android process or activity boundaries: writeToParcel
 * writes it and the Parcel constructor, reached through CREATOR, reads it back.
 */
package com.huawei.maps.businessbase.model.hotel.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Star rating of a POI: the average rating (as text, e.g. "4.5").
 */
public class StarInfo implements Parcelable {
    public static final Creator<StarInfo> CREATOR = new Creator<StarInfo>() {
        @Override
        public StarInfo createFromParcel(Parcel in) {
            return new StarInfo(in);
        }

        @Override
        public StarInfo[] newArray(int size) {
            return new StarInfo[size];
        }
    };

    private String averageRating;

    public StarInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes, and a null rating survives the round trip
     * because writeString and readString both allow null.
     */
    protected StarInfo(Parcel in) {
        averageRating = in.readString();
    }

    public String getAverageRating() {
        return averageRating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(averageRating);
    }
}
