/*
 * Wraps a CommentInfo so that a comment can travel in a parcel. The nested object is written with
 * writeParcelable, which records its class, and is read back with CommentInfo's class loader.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a POI.
 */
public class Comment implements Parcelable {
    public CommentInfo commentInfo;

    public Comment() {
    }

    public Comment(Parcel in) {
        // The class loader lets readParcelable resolve CommentInfo's CREATOR. A null commentInfo
        // written by writeParcelable comes back as null.
        commentInfo = in.readParcelable(CommentInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(commentInfo, flags);
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel parcel) {
            return new Comment(parcel);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }
}
