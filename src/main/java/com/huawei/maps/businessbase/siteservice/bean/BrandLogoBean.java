/*
 * Parcelable holder for three brand logo strings, picUrl, imgUrl and source, with getters, setters
 * and Android parcel support.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Brand logo bean.
 */
public class BrandLogoBean implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; createFromParcel hands
     * off to the Parcel constructor.
     */
    public static final Creator<BrandLogoBean> CREATOR = new Creator<BrandLogoBean>() {
        @Override
        public BrandLogoBean createFromParcel(Parcel parcel) {
            return new BrandLogoBean(parcel);
        }

        @Override
        public BrandLogoBean[] newArray(int size) {
            return new BrandLogoBean[size];
        }
    };

    private String picUrl;

    private String imgUrl;

    private String source;

    /**
     * Reads picUrl, imgUrl and source in that order, which must match writeToParcel; reordering
     * either side swaps values between fields after unparceling.
     */
    public BrandLogoBean(Parcel parcel) {
        this.picUrl = parcel.readString();
        this.imgUrl = parcel.readString();
        this.source = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(picUrl);
        parcel.writeString(imgUrl);
        parcel.writeString(source);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled content holds no special objects such as file descriptors.
        return 0;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSource() {
        return source;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
