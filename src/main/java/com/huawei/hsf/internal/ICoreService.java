package com.huawei.hsf.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hvi.ability.component.hsf.HsfService;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder interface with two calls, getStatus (code 1) and queryServices (code 2). Both sides must
 * use the same descriptor string, or enforceInterface rejects the call.
 */
public interface ICoreService extends IInterface {
    abstract class Stub extends Binder implements ICoreService {
        public Stub() {
            attachInterface(this, "com.huawei.hsf.internal.ICoreService");
        }

        /**
         * A null binder gives null. A binder in the same process returns the local object
         * directly; any other binder is wrapped in a Proxy.
         */
        public static ICoreService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.huawei.hsf.internal.ICoreService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICoreService)) {
                return new Proxy(iBinder);
            }
            return (ICoreService) queryLocalInterface;
        }

        public static ICoreService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes 1 and 2 are dispatched to the methods. Code 1598968902 only writes the descriptor
         * back. Any other code goes to Binder's default handling.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    if (i != 1598968902) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    parcel2.writeString("com.huawei.hsf.internal.ICoreService");
                    return true;
                }
                parcel.enforceInterface("com.huawei.hsf.internal.ICoreService");
                String readString = parcel.readString();
                ArrayList arrayList = new ArrayList();
                // The service fills arrayList. The reply holds the exception header, then the
                // count, then the list, which is the order Proxy reads them.
                int queryServices = queryServices(readString, arrayList);
                parcel2.writeNoException();
                parcel2.writeInt(queryServices);
                parcel2.writeTypedList(arrayList);
                return true;
            } else {
                parcel.enforceInterface("com.huawei.hsf.internal.ICoreService");
                int status = getStatus();
                parcel2.writeNoException();
                parcel2.writeInt(status);
                return true;
            }
        }

        public static class Proxy implements ICoreService {
            /**
             * Fallback used only when transact returns false; it stays null unless assigned.
             */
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
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.hsf.internal.ICoreService");
                    if (this.remote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                    return Stub.getDefaultImpl().getStatus();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.huawei.hsf.internal.ICoreService
            public int queryServices(String str, List<HsfService> list) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.huawei.hsf.internal.ICoreService");
                    obtain.writeString(str);
                    // When transact returns false and a defaultImpl is set, the call goes to
                    // defaultImpl. Otherwise the reply is read, even after a false return.
                    if (this.remote.transact(2, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        obtain2.readTypedList(list, HsfService.CREATOR);
                        return readInt;
                    }
                    return Stub.getDefaultImpl().queryServices(str, list);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    int getStatus() throws RemoteException;

    int queryServices(String str, List<HsfService> list) throws RemoteException;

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
        public int queryServices(String str, List<HsfService> list) throws RemoteException {
            return 0;
        }
    }
}
