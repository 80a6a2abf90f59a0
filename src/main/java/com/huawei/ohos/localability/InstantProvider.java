/*
 * Lets form content cross process boundaries as a Parcel: writeToParcel writes the bundle name and
 * then the data, and CREATOR reads them back in that same order into a new instance.
 */
package com.huawei.ohos.localability;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The hybrid (JS) content of a form: the provider's bundle and the data it renders.
 */
public class InstantProvider implements Parcelable {
    public static final Creator<InstantProvider> CREATOR = new Creator<InstantProvider>() {
        @Override
        public InstantProvider createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString gives the bundle
            // name and the second the data, matching writeToParcel; swapping either side would
            // swap the two fields.
            return new InstantProvider(source.readString(), source.readString());
        }

        @Override
        public InstantProvider[] newArray(int size) {
            return new InstantProvider[size];
        }
    };

    private final String bundleName;

    private final String data;

    public InstantProvider(String bundleName, String data) {
        this.bundleName = bundleName;
        this.data = data;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors, only two strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel; Parcel.writeString also accepts null, so either
        // field may be null.
        dest.writeString(bundleName);
        dest.writeString(data);
    }
}
