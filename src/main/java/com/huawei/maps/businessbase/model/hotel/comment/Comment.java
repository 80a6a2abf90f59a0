/*
 * Groups a POI's comment statistics and star rating and carries them in a parcel as two nested
 * objects. The parcel constructor reads them back in the order writeToParcel writes them.
 */
package com.huawei.maps.businessbase.model.hotel.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Comments of a POI: their count and the average star rating.
 */
public class Comment implements Parcelable {
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    private CommentInfo commentInfo;

    private StarInfo starInfo;

    public Comment() {
    }

    protected Comment(Parcel in) {
        // Comment statistics are read first and the star rating second, matching the write order.
        // Either one comes back null if it was written as null.
        commentInfo = in.readParcelable(CommentInfo.class.getClassLoader());
        starInfo = in.readParcelable(StarInfo.class.getClassLoader());
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public StarInfo getStarInfo() {
        return starInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(commentInfo, flags);
        dest.writeParcelable(starInfo, flags);
    }
}
