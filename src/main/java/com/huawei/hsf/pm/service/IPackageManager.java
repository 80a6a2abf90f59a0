package com.huawei.hsf.pm.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with one call, installPackage (code 1), which takes two strings, a callback and
 * an int.
 */
public interface IPackageManager extends IInterface {
    abstract class Stub extends Binder implements IPackageManager {
        public Stub() {
            attachInterface(this, "com.huawei.hsf.pm.service.IPackageManager");
        }

        /**
         * A null binder gives null. A binder in the same process returns the local object
         * directly; any other binder is wrapped in a Proxy.
         */
        public static IPackageManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.huawei.hsf.pm.service.IPackageManager");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPackageManager)) {
                return new Proxy(iBinder);
            }
            return (IPackageManager) queryLocalInterface;
        }

        public static IPackageManager getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("com.huawei.hsf.pm.service.IPackageManager");
                return true;
            }
            parcel.enforceInterface("com.huawei.hsf.pm.service.IPackageManager");
            // Arguments are read as string, string, callback binder, int, matching the order Proxy
            // writes them. A null binder becomes a null callback.
            installPackage(parcel.readString(), parcel.readString(), IPackageInstalledCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
            parcel2.writeNoException();
            return true;
        }

        public static class Proxy implements IPackageManager {
            /**
             * Fallback used only when transact returns false; it stays null unless assigned.
             */
            public static IPackageManager defaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.huawei.hsf.pm.service.IPackageManager
            public void installPackage(String str, String str2, IPackageInstalledCallback iPackageInstalledCallback, int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.hsf.pm.service.IPackageManager");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    // A null callback is sent as a null binder, so the int still lands in the
                    // fourth slot.
                    IBinder iBinder = null;
                    if (iPackageInstalledCallback != null) {
                        iBinder = iPackageInstalledCallback.asBinder();
                    }
                    obtain.writeStrongBinder(iBinder);
                    obtain.writeInt(i);
                    // When transact returns false and a defaultImpl is set, the call goes to
                    // defaultImpl. Otherwise only the exception header is read back.
                    if (this.remote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().installPackage(str, str2, iPackageInstalledCallback, i);
                    }
                } finally {
                    // Both parcels are recycled on every path, including when readException
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    void installPackage(String str, String str2, IPackageInstalledCallback iPackageInstalledCallback, int i) throws RemoteException;

    class Default implements IPackageManager {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.huawei.hsf.pm.service.IPackageManager
        public void installPackage(String str, String str2, IPackageInstalledCallback iPackageInstalledCallback, int i) throws RemoteException {
        }
    }
}
