/*
 * Binder interface for receiving the outcome of a request: onResult carries an int return code and
 * an optional Bundle. Stub.onTransact unpacks the single onResult transaction and calls the
 * subclass implementation, and asInterface converts an IBinder, returning the local stub when
 * caller and receiver share a process.
 */
package com.huawei.hicarsdk.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * To define an interface
 */
public interface RpcCallback extends IInterface {

    /**
     * When the application returns the result to the Hicar library
     *
     * @param returnCode return Code
     * @param bundle remote_value
     * @throws RemoteException remote exception
     */
    void onResult(int returnCode, Bundle bundle) throws RemoteException;

    /**
     * The entry of the RPC
     */
    abstract class Stub extends Binder implements RpcCallback {
        /**
         * The token registered by attachInterface and checked by enforceInterface; both ends must
         * use the same one.
         */
        public static final String DESCRIPTOR = "com.huawei.hicarsdk.IRpcCallback";

        /**
         * The only transaction code, equal to FIRST_CALL_TRANSACTION.
         */
        public static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub to attach interface that defines IInterface object.
         */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object in-process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convert IBinder obj into an IInterface
         *
         * @param obj message obj
         * @return remote interface
         */
        public static RpcCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local match returns the stub directly; otherwise the binder is wrapped in Proxy2.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof RpcCallback) {
                return (RpcCallback) iin;
            }
            return new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_onResult:
                    data.enforceInterface(descriptor);
                    // The reads follow the sender's write order: the return code, then a presence
                    // flag, then the Bundle if the flag is non-zero.
                    int returnCode = data.readInt();
                    Bundle bundle;
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }
                    this.onResult(returnCode, bundle);
                    // The exception header is written so the caller's readException succeeds, even
                    // though no result data follows.
                    reply.writeNoException();
                    return true;
                default:
                    break;
            }
            // Codes other than onResult and the interface query go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Holds the remote binder, which asBinder returns.
         */
        public static class Proxy2 implements RpcCallback {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onResult(int returnCode, Bundle bundle) throws RemoteException {
            }
        }
    }
}
