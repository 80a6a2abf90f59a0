/*
 * Binder interface through which another process calls into this app. callBack delivers a command
 * name with an optional Bundle, query returns a Bundle for a command, and disconnect signals the
 * end of the link. A subclass of Stub supplies the three methods, and Stub.onTransact unpacks each
 * incoming Parcel and dispatches to them. asInterface turns a received IBinder into a CarCallback,
 * returning the local object itself when caller and stub share a process.
 */
package com.huawei.hicarsdk.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Car callback Interface
 */
public interface CarCallback extends IInterface {

    /**
     * callBack
     *
     * @param cmdType cmd Type
     * @param bundle data bundle
     * @throws RemoteException remote exception
     */
    void callBack(String cmdType, Bundle bundle) throws RemoteException;

    /**
     * query
     *
     * @param cmdType cmdType
     * @param bundle data
     * @return Bundle
     * @throws RemoteException remote exception
     */
    Bundle query(String cmdType, Bundle bundle) throws RemoteException;

    /**
     * disconnect
     *
     * @throws RemoteException remote exception
     */
    void disconnect() throws RemoteException;

    /**
     * The {@link Binder} class that is used to implement ICarCallback
     */
    abstract class Stub extends Binder implements CarCallback {
        /**
         * Both sides must use this exact token: attachInterface registers it, and enforceInterface
         * rejects any transaction whose header carries a different one.
         */
        public static final String DESCRIPTOR = "com.huawei.hicarsdk.ICarCallback";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in the order callBack, query, disconnect, and
         * the sender must number its calls the same way.
         */
        public static final int TRANSACTION_callBack = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public static final int TRANSACTION_query = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public static final int TRANSACTION_disconnect = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * Construct the stub to attach interface that defines IInterface object.
         */
        public Stub() {
            // Lets queryLocalInterface on this binder return this object, so in-process callers
            // skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convert local or remote object into an IInterface
         *
         * @param obj message obj
         * @return remote interface
         */
        public static CarCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the binder lives in this process, so the stub is used
            // directly; otherwise the binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof CarCallback) {
                return (CarCallback) iin;
            }
            return new Proxy(obj);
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
                case TRANSACTION_callBack:
                    data.enforceInterface(descriptor);
                    String cmdType = data.readString();
                    Bundle bundle;
                    // Bundle convention: an int flag of 0 means null, and any other value means a
                    // Bundle follows. The reads must match the sender's write order of string,
                    // flag, then Bundle.
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }
                    this.callBack(cmdType, bundle);
                    // The exception header goes first so the caller's readException finds it
                    // before any reply data.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_query:
                    data.enforceInterface(descriptor);
                    Bundle arg0 = null;
                    String cmdType2 = data.readString();
                    if (0 != data.readInt()) {
                        arg0 = Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle result = this.query(cmdType2, arg0);
                    reply.writeNoException();
                    // The result uses the same presence flag as the input: 1 followed by the
                    // Bundle, or 0 for null.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_disconnect:
                    data.enforceInterface(descriptor);
                    this.disconnect();
                    reply.writeNoException();
                    return true;
                default:
                    break;
            }
            // Codes not handled above fall to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Holds the remote binder, which asBinder hands back as the identity of this interface.
         */
        public static class Proxy implements CarCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void callBack(String cmdType, Bundle bundle) throws RemoteException {
            }

            @Override
            public Bundle query(String cmdType, Bundle bundle) throws RemoteException {
                return null;
            }

            @Override
            public void disconnect() throws RemoteException {
            }
        }
    }
}
