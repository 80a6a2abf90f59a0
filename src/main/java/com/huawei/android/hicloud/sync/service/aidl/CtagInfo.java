/*
 * Describes one named tag entry: name, ctag, sync token, status and expired flag. It has a copy
 * constructor and Parcel support. Only name, ctag and status travel through writeToParcel and
 * readFromParcel, in that order. The sync token and expired flag keep whatever the receiving
 * object already holds. CtagInfoCompatible overrides both parcel methods to add a version header
 * and the sync token.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class CtagInfo implements Parcelable {
    public static final Parcelable.Creator<CtagInfo> CREATOR = new Parcelable.Creator<CtagInfo>() {

        @Override // android.os.Parcelable.Creator
        public CtagInfo createFromParcel(Parcel parcel) {
            return new CtagInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CtagInfo[] newArray(int size) {
            return new CtagInfo[size];
        }
    };
    public String ctag;
    public boolean expired = true;
    public String name;
    public int status;
    public String syncToken;

    public CtagInfo() {
    }

    public CtagInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Copies all five fields through the getters. A null argument keeps the defaults, so expired
     * stays true and the rest stay null or 0.
     */
    public CtagInfo(CtagInfo ctagInfo) {
        if (ctagInfo != null) {
            this.name = ctagInfo.getName();
            this.ctag = ctagInfo.getCtag();
            this.syncToken = ctagInfo.getSyncToken();
            this.status = ctagInfo.getStatus();
            this.expired = ctagInfo.isExpired();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getCtag() {
        return this.ctag;
    }

    public String getName() {
        return this.name;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSyncToken() {
        return this.syncToken;
    }

    public boolean isExpired() {
        return this.expired;
    }

    /**
     * Not final, so CtagInfo(Parcel) dispatches to a subclass override if one exists. A
     * Parcel-built CtagInfo has expired true and syncToken null.
     */
    public void readFromParcel(Parcel parcel) {
        this.name = parcel.readString();
        this.ctag = parcel.readString();
        this.status = parcel.readInt();
    }

    public void setCtag(String ctag) {
        this.ctag = ctag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncToken(String syncToken) {
        this.syncToken = syncToken;
    }

    @Override // java.lang.Object
    public String toString() {
        // status and expired are not printed.
        return "[name=" + this.name + ", ctag=" + this.ctag + ", syncToken=" + this.syncToken + "]";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.ctag);
        parcel.writeInt(this.status);
    }
}
