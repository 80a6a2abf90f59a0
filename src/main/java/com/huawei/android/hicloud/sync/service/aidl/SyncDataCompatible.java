/*
 * Gives SyncData a flat Parcel layout: version, record id, luid, data, uuid and etag come first.
 * They are followed by three UnstructData lists (fileList, downFileList, deleteFileList), then
 * status and timestamp. writeToParcel and readFromParcel walk the fields in the same order, so any
 * field added to one must be added at the same position in the other. Both the field-wise
 * constructor and the Parcel constructor fill the inherited SyncData fields directly.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SyncDataCompatible extends SyncData {
    public static final Parcelable.Creator<SyncDataCompatible> CREATOR = new Parcelable.Creator<SyncDataCompatible>() {

        @Override // android.os.Parcelable.Creator
        public SyncDataCompatible createFromParcel(Parcel parcel) {
            return new SyncDataCompatible(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SyncDataCompatible[] newArray(int size) {
            return new SyncDataCompatible[size];
        }
    };

    public SyncDataCompatible() {
    }

    /**
     * Stores the given lists by reference without copying, so later changes to them show up in
     * this object.
     */
    public SyncDataCompatible(int version, String recordId, String luid, String data, String uuid, String etag, List<UnstructData> fileList, List<UnstructData> downFileList, List<UnstructData> deleteFileList, int status, long timestamp) {
        this.version = version;
        this.recordId = recordId;
        this.luid = luid;
        this.data = data;
        this.uuid = uuid;
        this.etag = etag;
        this.fileList = fileList;
        this.downFileList = downFileList;
        this.deleteFileList = deleteFileList;
        this.status = status;
        this.timestamp = timestamp;
    }

    public SyncDataCompatible(Parcel parcel) {
        readFromParcel(parcel);
    }

    public void readFromParcel(Parcel parcel) {
        this.version = parcel.readInt();
        this.recordId = parcel.readString();
        this.luid = parcel.readString();
        this.data = parcel.readString();
        this.uuid = parcel.readString();
        this.etag = parcel.readString();
        // Each list is freshly allocated before readTypedList fills it. A null list written by
        // writeTypedList arrives as an empty list, not null.
        this.fileList = new ArrayList();
        parcel.readTypedList(this.fileList, UnstructData.CREATOR);
        this.downFileList = new ArrayList();
        parcel.readTypedList(this.downFileList, UnstructData.CREATOR);
        this.deleteFileList = new ArrayList();
        parcel.readTypedList(this.deleteFileList, UnstructData.CREATOR);
        this.status = parcel.readInt();
        this.timestamp = parcel.readLong();
    }

    @Override // com.huawei.android.hicloud.sync.service.aidl.SyncData, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // version leads the stream because readFromParcel reads it first.
        parcel.writeInt(this.version);
        parcel.writeString(this.recordId);
        parcel.writeString(this.luid);
        parcel.writeString(this.data);
        parcel.writeString(this.uuid);
        parcel.writeString(this.etag);
        parcel.writeTypedList(this.fileList);
        parcel.writeTypedList(this.downFileList);
        parcel.writeTypedList(this.deleteFileList);
        parcel.writeInt(this.status);
        parcel.writeLong(this.timestamp);
    }
}
