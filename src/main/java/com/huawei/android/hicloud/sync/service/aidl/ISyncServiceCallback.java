/*
 * Carries one event call, handlerEventMsg, across a Binder. The Stub turns an incoming transaction
 * back into a call on the local implementation, and the Proxy turns a call into a transaction on a
 * remote binder. asInterface chooses between them, returning the local object when the binder
 * lives in the same process and a Proxy otherwise. Both sides depend on the same descriptor string
 * and parcel layout: the interface token, three ints, then a presence flag followed by the Bundle
 * only when the flag is nonzero.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which HiCloud's sync service reports events to the SDK, in the form the
 * AIDL compiler gives: the SDK implements the Stub (SyncServiceCallback), HiCloud calls it through
 * the Proxy. The descriptor is this build's own.
 */
public interface ISyncServiceCallback extends IInterface {
    void handlerEventMsg(int what, int arg1, int arg2, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements ISyncServiceCallback {
        private static final String DESCRIPTOR = "com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback";

        /**
         * This is the first user transaction code; the Proxy sends it and onTransact matches it,
         * so both sides must use this constant.
         */
        static final int TRANSACTION_handlerEventMsg = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object
            // in the same process, so no parceling happens there.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISyncServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISyncServiceCallback) {
                return (ISyncServiceCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the standard interface query with the descriptor, so a caller can check
            // which interface a binder speaks.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_handlerEventMsg) {
                // Rejects a parcel whose interface token does not match the descriptor before any
                // field is read.
                data.enforceInterface(DESCRIPTOR);
                int what = data.readInt();
                int arg1 = data.readInt();
                int arg2 = data.readInt();
                // A 0 flag means the caller sent null. Reads must follow the Proxy's write order
                // exactly, or every later value is misread.
                Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                handlerEventMsg(what, arg1, arg2, bundle);
                // Writes the no-exception header that the Proxy's readException expects.
                reply.writeNoException();
                return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements ISyncServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void handlerEventMsg(int what, int arg1, int arg2, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(what);
                    data.writeInt(arg1);
                    data.writeInt(arg2);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags of 0 make this a blocking two-way call; the thread waits until the
                    // remote onTransact returns.
                    remote.transact(TRANSACTION_handlerEventMsg, data, reply, 0);
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool whether or not the call threw.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
