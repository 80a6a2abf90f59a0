/*
 * Carries a collection tag and its status across a Parcel. When SyncVersionConfig.version() is at
 * least 101, it also carries an expired flag and a sync token. The CREATOR and the Parcel
 * constructor both go through readFromParcel, which must read fields in the same order
 * writeToParcel writes them. Both methods test the same global version, so sender and receiver
 * must see the same value for the stream to line up.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.android.hicloud.sync.logic.SyncVersionConfig;

public class Ctag implements Parcelable {
    public static final Parcelable.Creator<Ctag> CREATOR = new Parcelable.Creator<Ctag>() {

        @Override // android.os.Parcelable.Creator
        public Ctag createFromParcel(Parcel parcel) {
            return new Ctag(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Ctag[] newArray(int size) {
            return new Ctag[size];
        }
    };
    /**
     * Defaults hold until set: a Ctag read below version 101 keeps expired true and syncToken
     * null, because readFromParcel leaves those two fields untouched.
     */
    public String ctag = null;
    public boolean expired = true;
    public int status = -1;
    public String syncToken;
    public int version = -1;

    public Ctag() {
    }

    public Ctag(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getCtag() {
        return this.ctag;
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
     * Final, so the constructor's call cannot land in a subclass override. Any nonzero byte is
     * taken as expired.
     */
    public final void readFromParcel(Parcel parcel) {
        this.ctag = parcel.readString();
        this.status = parcel.readInt();
        if (SyncVersionConfig.version() >= 101) {
            boolean expired = false;
            if (parcel.readByte() != 0) {
                expired = true;
            }
            this.expired = expired;
            this.syncToken = parcel.readString();
        }
    }

    public void setCtag(String ctag) {
        this.ctag = ctag;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncToken(String syncToken) {
        this.syncToken = syncToken;
    }

    @Override // java.lang.Object
    public String toString() {
        // syncToken is not included in this text.
        return "[ctag=" + this.ctag + ", status=" + this.status + ", expired=" + this.expired + "]";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.ctag);
        parcel.writeInt(this.status);
        if (SyncVersionConfig.version() >= 101) {
            parcel.writeByte(this.expired ? (byte) 1 : (byte) 0);
            parcel.writeString(this.syncToken);
        }
    }
}
