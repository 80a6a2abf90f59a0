package com.huawei.maps.businessbase.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One evaluation of a comment image, carried in ImageItemInfo's parcel as a typed list.
 * No caller reads its content, so it carries none.
 */
public class ImageEvaluation implements Parcelable {
    public static final Creator<ImageEvaluation> CREATOR = new Creator<ImageEvaluation>() {
        @Override
        public ImageEvaluation createFromParcel(Parcel in) {
            return new ImageEvaluation(in);
        }

        @Override
        public ImageEvaluation[] newArray(int size) {
            return new ImageEvaluation[size];
        }
    };

    public ImageEvaluation() {
    }

    protected ImageEvaluation(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
