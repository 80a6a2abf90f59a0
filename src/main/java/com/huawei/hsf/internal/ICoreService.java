/*
 * Defines a Binder interface with two calls, a status query and a service lookup by name, plus
 * both ends of its transport. On the service side, a Stub subclass implements the two methods and
 * onTransact unpacks incoming parcels into them. On the client side, asInterface returns either
 * the local Stub or a Proxy that packs the arguments into parcels and sends them. Both ends must
 * agree on the descriptor string, the transaction codes (1 for getStatus, 2 for queryServices) and
 * the order of fields in each parcel. Default answers both calls with 0 without any IPC.
 */
package com.huawei.hsf.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hvi.ability.component.hsf.HsfService;

import java.util.ArrayList;
import java.util.List;

public interface ICoreService extends IInterface {
    abstract class Stub extends Binder implements ICoreService {
        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process finds it and asInterface can skip parceling.
            attachInterface(this, "com.huawei.hsf.internal.ICoreService");
        }

        public static ICoreService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A non-null result means the binder lives in this process, and calls then go straight
            // to the object; a remote binder yields null and is wrapped in a new Proxy on each
            // call.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.huawei.hsf.internal.ICoreService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICoreService)) {
                return new Proxy(iBinder);
            }
            return (ICoreService) queryLocalInterface;
        }

        /**
         * Proxy falls back to this only when the remote side reports the transaction code as
         * unhandled; it is null until something assigns Proxy.defaultImpl.
         */
        public static ICoreService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes 1 and 2 are dispatched to the methods. IBinder.INTERFACE_TRANSACTION only writes the
         * descriptor back. Any other code goes to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.huawei.hsf.internal.ICoreService");
                    return true;
                }
                // Checks that the caller wrote the same descriptor token the Proxy writes before
                // the name is read.
                data.enforceInterface("com.huawei.hsf.internal.ICoreService");
                String name = data.readString();
                ArrayList services = new ArrayList();
                // The service fills services. The reply holds the exception header, then the
                // count, then the list, which is the order Proxy reads them.
                int count = queryServices(name, services);
                reply.writeNoException();
                reply.writeInt(count);
                reply.writeTypedList(services);
                return true;
            } else {
                data.enforceInterface("com.huawei.hsf.internal.ICoreService");
                int status = getStatus();
                reply.writeNoException();
                reply.writeInt(status);
                return true;
            }
        }

        public static class Proxy implements ICoreService {
            public static ICoreService defaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.huawei.hsf.internal.ICoreService
            public int getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hsf.internal.ICoreService");
                    // transact returns false when the remote onTransact did not handle code 1, and
                    // only then, with a default set, is the call answered locally. Otherwise
                    // readException rethrows any exception the service wrote before the int is
                    // read.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().getStatus();
                } finally {
                    // Both parcels come from a pool, so they are recycled on every path, including
                    // when the remote call throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.huawei.hsf.internal.ICoreService
            public int queryServices(String name, List<HsfService> services) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hsf.internal.ICoreService");
                    data.writeString(name);
                    if (this.remote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The count is the int the service returned, sent apart from the list, so
                        // it need not equal the list size; readTypedList then overwrites the
                        // caller's list so it holds exactly the received HsfService items.
                        int count = reply.readInt();
                        reply.readTypedList(services, HsfService.CREATOR);
                        return count;
                    }
                    return Stub.getDefaultImpl().queryServices(name, services);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    int getStatus() throws RemoteException;

    int queryServices(String name, List<HsfService> services) throws RemoteException;

    class Default implements ICoreService {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.huawei.hsf.internal.ICoreService
        public int getStatus() throws RemoteException {
            return 0;
        }

        @Override // com.huawei.hsf.internal.ICoreService
        public int queryServices(String name, List<HsfService> services) throws RemoteException {
            return 0;
        }
    }
}
