/*
 * Names a sync type by a fixed value plus mutable group and kind numbers. The contact presets all
 * share value 16 and differ only in group and kind. Only value is parcelled, and the Parcel
 * constructor resets group to 3 and kind to 12. So CONTACT_PRIMARY (16, 4, 1) comes back as (16,
 * 3, 12). No equals is defined, so instances compare by identity.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public final class SyncType implements Parcelable {
    public static final SyncType CONTACT = new SyncType(16);
    public static final SyncType CONTACT_DENARY = new SyncType(16, 3, 9);
    public static final SyncType CONTACT_NONARY = new SyncType(16, 2, 7);
    public static final SyncType CONTACT_OCTONARY = new SyncType(16, 3, 11);
    public static final SyncType CONTACT_PRIMARY = new SyncType(16, 4, 1);
    public static final SyncType CONTACT_QUATERNARY = new SyncType(16, 3, 4);
    public static final SyncType CONTACT_QUINARY = new SyncType(16, 3, 5);
    public static final SyncType CONTACT_SECONDARY = new SyncType(16, 1, 2);
    public static final SyncType CONTACT_SENARY = new SyncType(16, 3, 14);
    public static final SyncType CONTACT_SEPTENARY = new SyncType(16, 3, 6);
    public static final SyncType CONTACT_TERTIARY = new SyncType(16, 2, 3);
    public static final SyncType CONTACT_UNDENARY = new SyncType(16, 5, 13);
    public static final Parcelable.Creator<SyncType> CREATOR = new SyncTypeCreator();
    public int group;
    public int kind;
    public final int value;

    /**
     * A one-value SyncType gets group 3 and kind 12, the same pair a parcel-built one has.
     */
    public SyncType(int value) {
        this.group = 3;
        this.kind = 12;
        this.value = value;
    }

    /**
     * The defaults set first are then overwritten by group and kind.
     */
    public SyncType(int value, int group, int kind) {
        this.group = 3;
        this.kind = 12;
        this.value = value;
        this.group = group;
        this.kind = kind;
    }

    public SyncType(Parcel parcel) {
        this.group = 3;
        this.kind = 12;
        this.value = parcel.readInt();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        // Only value decides the text: every preset prints Contact, and any other value prints
        // Unknown.
        return this.value == 16 ? "Contact" : "Unknown";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.value);
    }
}
