package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link to the POI on the source it came from, with the name of that source (e.g. a ticket
 * seller).
 */
public class OriginalUrl implements Parcelable {
    public static final Creator<OriginalUrl> CREATOR = new Creator<OriginalUrl>() {
        @Override
        public OriginalUrl createFromParcel(Parcel in) {
            return new OriginalUrl(in);
        }

        @Override
        public OriginalUrl[] newArray(int size) {
            return new OriginalUrl[size];
        }
    };

    private String url;

    private String source;

    public OriginalUrl() {
    }

    protected OriginalUrl(Parcel in) {
        url = in.readString();
        source = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(source);
    }
}
