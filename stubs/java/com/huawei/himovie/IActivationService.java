// Stand-in for the Huawei Video app's activation AIDL (com.huawei.himovie.IActivationService): the
// binder interface a client uses to ask the video service to check activation. One call,
// checkActivation (code 1).
package com.huawei.himovie;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface with a single call, checkActivation, sent as transaction code 1 carrying the
 * interface token and the key string; asInterface returns the same-process object when there is
 * one and otherwise a Proxy that marshals the call.
 */
public interface IActivationService extends IInterface {
    String DESCRIPTOR = "com.huawei.himovie.IActivationService";

    void checkActivation(String preferenceKey) throws RemoteException;

    abstract class Stub extends Binder implements IActivationService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IActivationService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IActivationService) {
                return (IActivationService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                checkActivation(data.readString());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements IActivationService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void checkActivation(String preferenceKey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(preferenceKey);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
