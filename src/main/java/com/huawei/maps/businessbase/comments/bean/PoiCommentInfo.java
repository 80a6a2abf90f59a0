/*
 * Holds a batch of CommentDataInfo records, split into a self-comment list and a data list,
 * together with a cursor string and two integers, offset and total, and moves them across a
 * Parcel. Reading and writing follow one fixed order: selfComments, cursor, offset, total, data.
 */
package com.huawei.maps.businessbase.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PoiCommentInfo implements Parcelable {
    public static final Creator<PoiCommentInfo> CREATOR = new Creator<PoiCommentInfo>() {
        @Override
        public PoiCommentInfo createFromParcel(Parcel parcel) {
            return new PoiCommentInfo(parcel);
        }

        @Override
        public PoiCommentInfo[] newArray(int size) {
            return new PoiCommentInfo[size];
        }
    };
    private String cursor;
    private List<CommentDataInfo> data;
    private int offset;
    private List<CommentDataInfo> selfComments;
    private int total;

    public PoiCommentInfo() {
    }

    /**
     * Must mirror writeToParcel exactly. A new field has to be added at the same position in both
     * methods, or later reads pick up the wrong values.
     */
    public PoiCommentInfo(Parcel in) {
        this.selfComments = in.createTypedArrayList(CommentDataInfo.CREATOR);
        this.cursor = in.readString();
        this.offset = in.readInt();
        this.total = in.readInt();
        this.data = in.createTypedArrayList(CommentDataInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCursor() {
        return this.cursor;
    }

    public List<CommentDataInfo> getData() {
        return this.data;
    }

    public int getOffset() {
        return this.offset;
    }

    public List<CommentDataInfo> getSelfComments() {
        return this.selfComments;
    }

    public int getTotal() {
        return this.total;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setData(List<CommentDataInfo> data) {
        this.data = data;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelfComments(List<CommentDataInfo> selfComments) {
        this.selfComments = selfComments;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and read back as null, so callers of getSelfComments
        // or getData must handle null as well as an empty list.
        dest.writeTypedList(this.selfComments);
        dest.writeString(this.cursor);
        dest.writeInt(this.offset);
        dest.writeInt(this.total);
        dest.writeTypedList(this.data);
    }
}
