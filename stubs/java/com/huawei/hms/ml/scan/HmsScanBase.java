/*
 * Stand-in for the HMS Scan Kit's scan result base (com.huawei.hms.ml.scan.HmsScanBase), which no
 * registry serves: the scanned text, carried in a result intent.
 */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScanBase implements Parcelable {
    public static final Creator<HmsScanBase> CREATOR = new Creator<HmsScanBase>() {
        @Override
        public HmsScanBase createFromParcel(Parcel in) {
            return new HmsScanBase(in.readString());
        }

        @Override
        public HmsScanBase[] newArray(int size) {
            return new HmsScanBase[size];
        }
    };

    protected final String originalValue;

    public HmsScanBase(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
    }
}
