/*
 * Wraps a Uri together with a flag telling whether the entry is a photo, and passes both through a
 * Parcel. It also loads the Uri into a MapImageView with rounded corners through GlideUtil. The
 * no-argument constructor sets the flag to true.
 */
package com.huawei.maps.businessbase.comments.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.maps.businessbase.utils.GlideUtil;
import com.huawei.maps.commonui.view.MapImageView;

public class PoiPhotoBean implements Parcelable {
    public static final Creator<PoiPhotoBean> CREATOR = new Creator<PoiPhotoBean>() {
        @Override
        public PoiPhotoBean createFromParcel(Parcel source) {
            return new PoiPhotoBean(source);
        }

        @Override
        public PoiPhotoBean[] newArray(int size) {
            return new PoiPhotoBean[size];
        }
    };
    private boolean isPhoto;
    private Uri uri;

    public PoiPhotoBean() {
        this.isPhoto = true;
    }

    public PoiPhotoBean(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }

    public PoiPhotoBean(Parcel in) {
        this.isPhoto = true;
        this.uri = (Uri) in.readParcelable(Uri.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.isPhoto = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Uri getUri() {
        return this.uri;
    }

    public boolean isPhoto() {
        return this.isPhoto;
    }

    /**
     * Takes the Context from the view itself, so callers pass no separate context.
     */
    public void loadImageViewByUri(MapImageView mapImageView) {
        GlideUtil.loadRoundedImage(mapImageView.getContext(), mapImageView, this.uri);
    }

    public void setPhoto(boolean photo) {
        this.isPhoto = photo;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uri, flags);
        dest.writeByte(this.isPhoto ? (byte) 1 : 0);
    }
}
