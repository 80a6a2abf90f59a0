/*
 * Defines a Binder interface with one call that asks a service to install a package from a file
 * path, passing along an IPackageInstalledCallback, plus both ends of its transport. The Proxy
 * packs the package name, the file path, the callback binder and the flags as transaction 1, then
 * waits for the reply. The Stub's onTransact unpacks them in the same order, turns the binder back
 * into a callback with asInterface and calls installPackage. The callback crosses the process
 * boundary as a binder, which the service side can call through its own Proxy.
 */
package com.huawei.hsf.pm.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPackageManager extends IInterface {
    abstract class Stub extends Binder implements IPackageManager {
        public Stub() {
            attachInterface(this, "com.huawei.hsf.pm.service.IPackageManager");
        }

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

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.huawei.hsf.pm.service.IPackageManager");
                return true;
            }
            data.enforceInterface("com.huawei.hsf.pm.service.IPackageManager");
            // asInterface returns null for a null binder, so a caller that passed no callback
            // reaches installPackage with a null callback.
            installPackage(data.readString(), data.readString(), IPackageInstalledCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
            // The reply carries only the exception header, since installPackage returns nothing.
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IPackageManager {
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
            public void installPackage(String packageName, String filePath, IPackageInstalledCallback iPackageInstalledCallback, int installFlags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hsf.pm.service.IPackageManager");
                    data.writeString(packageName);
                    data.writeString(filePath);
                    // A null callback is written as a null binder instead of calling asBinder on
                    // null.
                    IBinder iBinder = null;
                    if (iPackageInstalledCallback != null) {
                        iBinder = iPackageInstalledCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    data.writeInt(installFlags);
                    // Flags 0 make this a synchronous call, so the client thread blocks until the
                    // service's installPackage returns. If the remote side leaves code 1 unhandled
                    // and Proxy.defaultImpl is set, that implementation gets the same arguments
                    // instead.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().installPackage(packageName, filePath, iPackageInstalledCallback, installFlags);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void installPackage(String packageName, String filePath, IPackageInstalledCallback iPackageInstalledCallback, int installFlags) throws RemoteException;

    class Default implements IPackageManager {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.huawei.hsf.pm.service.IPackageManager
        public void installPackage(String packageName, String filePath, IPackageInstalledCallback iPackageInstalledCallback, int installFlags) throws RemoteException {
        }
    }
}
