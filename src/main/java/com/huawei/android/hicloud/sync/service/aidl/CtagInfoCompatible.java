/*
 * Wraps CtagInfo with a version number that decides how much is parcelled. writeToParcel always
 * writes the version, and only for 101 or above follows it with name, ctag, status and sync token.
 * readFromParcel mirrors this, so a header below 101 leaves the object with only its defaults.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class CtagInfoCompatible extends CtagInfo {
    public static final Parcelable.Creator<CtagInfoCompatible> CREATOR = new Parcelable.Creator<CtagInfoCompatible>() {

        @Override // android.os.Parcelable.Creator
        public CtagInfoCompatible createFromParcel(Parcel parcel) {
            return new CtagInfoCompatible(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CtagInfoCompatible[] newArray(int size) {
            return new CtagInfoCompatible[size];
        }
    };
    public int version;

    private CtagInfoCompatible() {
        this.version = -1;
    }

    /**
     * Copies the fields from ctagInfo, or keeps the defaults if it is null, and fixes the version
     * that writeToParcel will check.
     */
    public CtagInfoCompatible(CtagInfo ctagInfo, int version) {
        super(ctagInfo);
        this.version = version;
    }

    public CtagInfoCompatible(Parcel parcel) {
        this.version = -1;
        readFromParcel(parcel);
    }

    @Override // com.huawei.android.hicloud.sync.service.aidl.CtagInfo
    public void readFromParcel(Parcel parcel) {
        // The version read here only decides whether the rest is present; it is not stored.
        if (parcel.readInt() >= 101) {
            super.readFromParcel(parcel);
            setSyncToken(parcel.readString());
        }
    }

    @Override // com.huawei.android.hicloud.sync.service.aidl.CtagInfo, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.version);
        // For example, version 100 writes a single int, while version 101 writes the int, name,
        // ctag, status and token.
        if (this.version >= 101) {
            super.writeToParcel(parcel, flags);
            parcel.writeString(getSyncToken());
        }
    }
}
