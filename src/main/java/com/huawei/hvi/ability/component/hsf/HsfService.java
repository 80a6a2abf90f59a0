/*
 * Carries a named service binder plus its version across process boundaries as a Parcelable.
 * HsfPackageInstallerByAidl reads the binder to build an IPackageManager proxy.
 */
package com.huawei.hvi.ability.component.hsf;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class HsfService implements Parcelable {
    public final String name;

    public final IBinder binder;

    public final int version;

    public HsfService(String name, IBinder binder, int version) {
        this.name = name;
        this.binder = binder;
        this.version = version;
    }

    public IBinder getBinder() {
        return binder;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in parseParcel (name, binder, version), or the
        // fields are decoded into the wrong slots.
        dest.writeString(name);
        dest.writeStrongBinder(binder);
        dest.writeInt(version);
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding instances from a Parcel.
     */
    public static final Creator<HsfService> CREATOR = new HsfServiceCreator();

    public static class HsfServiceCreator implements Parcelable.Creator {

        private HsfServiceCreator() {
        }

        public HsfService parseParcel(Parcel in) {
            String name = in.readString();
            IBinder binder = in.readStrongBinder();
            int version = in.readInt();
            return new HsfService(name, binder, version);
        }

        public HsfService[] createArray(int size) {
            return new HsfService[size];
        }

        /**
         * The raw Parcelable.Creator type returns Object, so these overrides delegate to the typed
         * helpers above.
         */
        @Override
        public Object createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    }
}
