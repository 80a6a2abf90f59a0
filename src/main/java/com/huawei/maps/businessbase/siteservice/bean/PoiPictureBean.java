/*
 * Parcelable record for one place picture, holding eight strings: picture id, picture URL, picture
 * name, source, date, cover picture, URL source and image URL. It can be built empty and filled
 * through setters, or rebuilt from a Parcel written by writeToParcel.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Place image object.
 */
public class PoiPictureBean implements Parcelable {
    /**
     * CREATOR is the static factory Android needs to unparcel this type; it hands off to the
     * Parcel constructor and allocates typed arrays.
     */
    public static final Creator<PoiPictureBean> CREATOR = new Creator<PoiPictureBean>() {
        @Override
        public PoiPictureBean createFromParcel(Parcel parcel) {
            return new PoiPictureBean(parcel);
        }

        @Override
        public PoiPictureBean[] newArray(int size) {
            return new PoiPictureBean[size];
        }
    };

    private String pictureId;

    private String pictureUrl;

    private String pictureName;

    private String source;

    private String date;

    private String coverPicture;

    private String urlSrc;

    private String imageUrl;

    /**
     * Leaves every field null, so callers can fill in only the fields they have through the
     * setters.
     */
    public PoiPictureBean() {
        // do nothing
    }

    /**
     * Reads the eight strings in the exact order writeToParcel writes them. A new field must be
     * added at the same position in both methods, or every later field would receive the wrong
     * value.
     */
    public PoiPictureBean(Parcel parcel) {
        this.pictureId = parcel.readString();
        this.pictureUrl = parcel.readString();
        this.pictureName = parcel.readString();
        this.source = parcel.readString();
        this.date = parcel.readString();
        this.coverPicture = parcel.readString();
        this.urlSrc = parcel.readString();
        this.imageUrl = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Null strings are written as they are: Parcel.writeString accepts null, and readString
        // returns it as null.
        parcel.writeString(pictureId);
        parcel.writeString(pictureUrl);
        parcel.writeString(pictureName);
        parcel.writeString(source);
        parcel.writeString(date);
        parcel.writeString(coverPicture);
        parcel.writeString(urlSrc);
        parcel.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPictureId() {
        return pictureId;
    }

    public String getPictureName() {
        return pictureName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSource() {
        return source;
    }

    public String getUrlSrc() {
        return urlSrc;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrlSrc(String urlSrc) {
        this.urlSrc = urlSrc;
    }
}
