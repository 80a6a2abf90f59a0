package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of SyncType: only the value travels in the parcel.
 */
final class SyncTypeCreator implements Parcelable.Creator<SyncType> {
    @Override
    public SyncType createFromParcel(Parcel parcel) {
        return new SyncType(parcel);
    }

    @Override
    public SyncType[] newArray(int size) {
        return new SyncType[size];
    }
}
