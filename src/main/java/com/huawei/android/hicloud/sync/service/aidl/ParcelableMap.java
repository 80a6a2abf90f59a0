/*
 * Lets a Map cross a Parcel by delegating to Parcel.writeMap and Parcel.readHashMap. The map comes
 * back as a HashMap, so the sender's iteration order is lost. The type parameters are not checked
 * on read.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ParcelableMap<k, t> implements Parcelable {
    public static final Parcelable.Creator<ParcelableMap> CREATOR = new Parcelable.Creator<ParcelableMap>() {

        @Override // android.os.Parcelable.Creator
        public ParcelableMap createFromParcel(Parcel parcel) {
            return new ParcelableMap(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ParcelableMap[] newArray(int size) {
            return new ParcelableMap[size];
        }
    };
    public Map<k, t> map;

    public ParcelableMap() {
    }

    public ParcelableMap(Parcel parcel) {
        readMap(parcel);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public Map<k, t> getMap() {
        return this.map;
    }

    public final void readMap(Parcel parcel) {
        // Values are rebuilt with the class loader that loaded ParcelableMap, so custom value
        // classes must be visible to that loader.
        this.map = parcel.readHashMap(ParcelableMap.class.getClassLoader());
    }

    public void setMap(Map<k, t> map) {
        this.map = map;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeMap(this.map);
    }
}
