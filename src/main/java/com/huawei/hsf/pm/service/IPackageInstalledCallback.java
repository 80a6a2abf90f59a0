/*
 * Defines a one-way Binder callback that carries a package name and an int return code, plus both
 * ends of its transport. A client passes its Stub across as a binder, and the receiving side wraps
 * it with asInterface. The resulting Proxy's onPackageInstalled sends transaction 1 without
 * waiting for a reply. The Stub's onTransact then reads the fields back and calls the client's
 * onPackageInstalled. The Proxy writes the string before the int, and the Stub reads them in that
 * order. Default ignores every call.
 */
package com.huawei.hsf.pm.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPackageInstalledCallback extends IInterface {
    abstract class Stub extends Binder implements IPackageInstalledCallback {
        public Stub() {
            attachInterface(this, "com.huawei.hsf.pm.service.IPackageInstalledCallback");
        }

        public static IPackageInstalledCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.huawei.hsf.pm.service.IPackageInstalledCallback");
            // Only a binder from another process gets a Proxy; an in-process Stub is returned as
            // itself, so its onPackageInstalled runs directly on the caller's thread.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPackageInstalledCallback)) {
                return new Proxy(iBinder);
            }
            return (IPackageInstalledCallback) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.huawei.hsf.pm.service.IPackageInstalledCallback");
                return true;
            }
            data.enforceInterface("com.huawei.hsf.pm.service.IPackageInstalledCallback");
            // Nothing is written to reply, matching the Proxy, which passes no reply parcel.
            onPackageInstalled(data.readString(), data.readInt());
            return true;
        }

        public static class Proxy implements IPackageInstalledCallback {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.huawei.hsf.pm.service.IPackageInstalledCallback
            public void onPackageInstalled(String packageName, int returnCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hsf.pm.service.IPackageInstalledCallback");
                    data.writeString(packageName);
                    data.writeInt(returnCode);
                    // One-way: the stub writes no reply.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Only the request parcel is obtained, so only it is recycled.
                    data.recycle();
                }
            }
        }
    }

    void onPackageInstalled(String packageName, int returnCode) throws RemoteException;

    class Default implements IPackageInstalledCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.huawei.hsf.pm.service.IPackageInstalledCallback
        public void onPackageInstalled(String packageName, int returnCode) throws RemoteException {
        }
    }
}
