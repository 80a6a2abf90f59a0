/*
 * Holds the number of comments on a POI and carries it in a parcel as a single int.
 */
package com.huawei.maps.businessbase.model.hotel.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Comment statistics of a POI: the number of comments.
 */
public class CommentInfo implements Parcelable {
    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel in) {
            return new CommentInfo(in);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    /**
     * Count of comments; it is 0 for an object built with the no-argument constructor.
     */
    private int total;

    public CommentInfo() {
    }

    protected CommentInfo(Parcel in) {
        total = in.readInt();
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
    }
}
