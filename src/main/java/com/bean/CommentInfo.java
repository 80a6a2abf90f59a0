/*
 * Carries a single integer score through a parcel: writeToParcel writes it, and the Parcel
 * constructor that CREATOR calls reads it back. Comment nests this class with writeParcelable.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Score of a comment on a POI.
 */
public class CommentInfo implements Parcelable {
    /**
     * Stays 0 when an object is built with the no-argument constructor and setScore is never
     * called.
     */
    public int score;

    public CommentInfo() {
    }

    public CommentInfo(Parcel in) {
        score = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(score);
    }

    public static final Parcelable.Creator<CommentInfo> CREATOR = new Parcelable.Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel parcel) {
            return new CommentInfo(parcel);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    public void setScore(int score) {
        this.score = score;
    }
}
