/*
 * Describes one file of a sync record by id, name, hash and path, and moves those four strings
 * across a parcel. writeToParcel writes them, and the parcel constructor, reached through CREATOR,
 * reads them back.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file (unstructured data) that belongs to a sync record.
 */
public class UnstructData implements Parcelable {
    public static final Parcelable.Creator<UnstructData> CREATOR = new Parcelable.Creator<UnstructData>() {
        @Override
        public UnstructData createFromParcel(Parcel parcel) {
            return new UnstructData(parcel);
        }

        @Override
        public UnstructData[] newArray(int size) {
            return new UnstructData[size];
        }
    };

    public String id;

    public String name;

    public String hash;

    public String path;

    public UnstructData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, hash, path. Changing one side
     * alone shifts every field.
     */
    public UnstructData(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.hash = parcel.readString();
        this.path = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.hash);
        parcel.writeString(this.path);
    }

    @Override
    public String toString() {
        // Leaves hash and path out of the text.
        return "UnstructData [id=" + this.id + ", name=" + this.name + "]";
    }
}
