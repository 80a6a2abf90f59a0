/*
 * Holds one sync record. Of its public fields, only recordId, luid and data travel through
 * writeToParcel; the version, tags, file lists, status and timestamp stay on the object that wrote
 * it.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One record of structured sync data: the cloud record id, the app's local id (luid), the
 * record's data text and its files. SyncDataCompatible gives the parcel layout.
 */
public class SyncData implements Parcelable {
    public int version;

    public String recordId;

    public String luid;

    public String data;

    public String uuid;

    public String etag;

    public List<UnstructData> fileList;

    public List<UnstructData> downFileList;

    public List<UnstructData> deleteFileList;

    public int status;

    public long timestamp;

    public String getRecordId() {
        return this.recordId;
    }

    public String getLuid() {
        return this.luid;
    }

    public String getData() {
        return this.data;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.recordId);
        parcel.writeString(this.luid);
        parcel.writeString(this.data);
    }

    @Override
    public String toString() {
        // The text shows recordId, luid and status, leaving data and the file lists out of log
        // lines.
        return "SyncData [recordId=" + this.recordId + ", luid=" + this.luid + ", status=" + this.status + "]";
    }
}
