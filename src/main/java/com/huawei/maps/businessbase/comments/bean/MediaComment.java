package com.huawei.maps.businessbase.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Media part of a comment, carried in CommentDataInfo's parcel.
 * No caller reads its content, so it carries none.
 */
public class MediaComment implements Parcelable {
    public static final Creator<MediaComment> CREATOR = new Creator<MediaComment>() {
        @Override
        public MediaComment createFromParcel(Parcel in) {
            return new MediaComment(in);
        }

        @Override
        public MediaComment[] newArray(int size) {
            return new MediaComment[size];
        }
    };

    public MediaComment() {
    }

    protected MediaComment(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
