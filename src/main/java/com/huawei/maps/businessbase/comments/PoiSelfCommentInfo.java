/*
 * Parcelable record of one of the user's own comments on a POI. It holds the POI name and address,
 * a source id, two time strings and a nested CommentDataInfo. The Parcel constructor and
 * writeToParcel must handle the six values in the same sequence, and that sequence puts comment
 * between clientCreateTime and createdAt rather than following the field declarations. CREATOR
 * rebuilds instances through the Parcel constructor; getters and setters only read and write
 * fields.
 */
package com.huawei.maps.businessbase.comments;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.huawei.maps.businessbase.comments.bean.CommentDataInfo;

@Keep
public class PoiSelfCommentInfo implements Parcelable {
    private String poiName;

    private String poiAddress;

    private String sourceId;

    private String clientCreateTime;

    private String createdAt;

    private CommentDataInfo comment;

    /**
     * This is the only constructor, so every instance comes from a Parcel. Any field added must be
     * read here at the same position where writeToParcel writes it.
     */
    public PoiSelfCommentInfo(Parcel in) {
        poiName = in.readString();
        poiAddress = in.readString();
        sourceId = in.readString();
        clientCreateTime = in.readString();
        // CommentDataInfo's class loader is needed to find its CREATOR. A null comment written by
        // writeParcelable comes back as null.
        comment = in.readParcelable(CommentDataInfo.class.getClassLoader());
        createdAt = in.readString();

    }

    public static final Parcelable.Creator<PoiSelfCommentInfo> CREATOR =
            new Parcelable.Creator<PoiSelfCommentInfo>() {
                @Override
                public PoiSelfCommentInfo createFromParcel(Parcel in) {
                    return new PoiSelfCommentInfo(in);
                }

                @Override
                public PoiSelfCommentInfo[] newArray(int size) {
                    return new PoiSelfCommentInfo[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly; swapping two
        // strings would silently swap their values on the receiving side.
        dest.writeString(poiName);
        dest.writeString(poiAddress);
        dest.writeString(sourceId);
        dest.writeString(clientCreateTime);
        // The nested comment is written with the caller's flags and is unparcelled through
        // CommentDataInfo.CREATOR.
        dest.writeParcelable(comment, flags);
        dest.writeString(createdAt);

    }

    public String getClientCreateTime() {
        return clientCreateTime;
    }

    public CommentDataInfo getComment() {
        return comment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setClientCreateTime(String clientCreateTime) {
        this.clientCreateTime = clientCreateTime;
    }

    public void setComment(CommentDataInfo comment) {
        this.comment = comment;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
