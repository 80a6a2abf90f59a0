/*
 * Parcelable creator for HWMapOptions: createFromParcel hands the parcel to its Parcel
 * constructor, and newArray makes a typed array of nulls.
 */
package com.huawei.armap.mapapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads HWMapOptions back from a parcel.
 */
public class HWMapOptionsCreator implements Parcelable.Creator<HWMapOptions> {
    @Override
    public HWMapOptions createFromParcel(Parcel parcel) {
        return new HWMapOptions(parcel);
    }

    @Override
    public HWMapOptions[] newArray(int size) {
        return new HWMapOptions[size];
    }
}
