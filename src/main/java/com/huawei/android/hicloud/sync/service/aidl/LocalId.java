/*
 * Holds a local record id with three int fields (dirty, haveFile and recycleStatus) and passes it
 * between processes as a Parcelable. Only localId and dirty are written and read, in that order.
 * As a result, haveFile and recycleStatus arrive as 0 on the receiving side, whatever the sender
 * set. toString prints all four fields.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalId implements Parcelable {
    public static final Parcelable.Creator<LocalId> CREATOR = new Parcelable.Creator<LocalId>() {

        @Override // android.os.Parcelable.Creator
        public LocalId createFromParcel(Parcel parcel) {
            return new LocalId(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public LocalId[] newArray(int size) {
            return new LocalId[size];
        }
    };
    public int dirty;
    public int haveFile;
    public String localId;
    public int recycleStatus;

    public LocalId() {
    }

    public LocalId(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getDirty() {
        return this.dirty;
    }

    public int getHaveFile() {
        return this.haveFile;
    }

    public String getLocalId() {
        return this.localId;
    }

    public int getRecycleStatus() {
        return this.recycleStatus;
    }

    /**
     * Final, so the Parcel constructor's call cannot reach a subclass override. The reading order
     * must match writeToParcel: localId first, then dirty.
     */
    public final void readFromParcel(Parcel parcel) {
        this.localId = parcel.readString();
        this.dirty = parcel.readInt();
    }

    public void setDirty(int dirty) {
        this.dirty = dirty;
    }

    public void setHaveFile(int haveFile) {
        this.haveFile = haveFile;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setRecycleStatus(int recycleStatus) {
        this.recycleStatus = recycleStatus;
    }

    @Override // java.lang.Object
    public String toString() {
        return "LocalId [id=" + this.localId + ", dirty=" + this.dirty + ", haveFile=" + this.haveFile + ", recycleStatus=" + this.recycleStatus + "]";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.localId);
        parcel.writeInt(this.dirty);
    }
}
