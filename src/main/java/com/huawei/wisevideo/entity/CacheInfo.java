/*
 * Parcelable record describing one cached item by title, address, image path, width, height and
 * bitrate. The Parcel constructor reads fields in the exact order writeToParcel writes them, so
 * adding or reordering a field means changing both together. CREATOR is the hook Android's Parcel
 * uses to rebuild single instances and arrays.
 */
package com.huawei.wisevideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 缓存内容信息
 */
public class CacheInfo implements Parcelable {
    public String title;// 缓存名称
    public String url;// 缓存地址
    public String imagePath;// 缓存图片地址
    public int width;
    public int height;
    public int bitrate;

    public CacheInfo() {
    }

    /**
     * The order must mirror writeToParcel: three strings, then width, height and bitrate as ints.
     */
    public CacheInfo(Parcel in) {
        title = in.readString();
        url = in.readString();
        imagePath = in.readString();
        width = in.readInt();
        height = in.readInt();
        bitrate = in.readInt();
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(imagePath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(bitrate);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public static final Creator<CacheInfo> CREATOR = new Creator<CacheInfo>() {
        @Override
        public CacheInfo createFromParcel(Parcel in) {
            return new CacheInfo(in);
        }

        @Override
        public CacheInfo[] newArray(int size) {
            return new CacheInfo[size];
        }
    };
}
