/*
 * Binder interface for operations another process invokes on this app. keepConnect asks whether
 * the link should stay up, callBack passes a command with an optional Bundle, and getValue hands
 * over a command name with a ThirdPartyDataChannel binder. Stub.onTransact decodes each Parcel and
 * dispatches to the abstract methods a subclass implements, while asInterface converts a received
 * IBinder, preferring the in-process stub.
 */
package com.huawei.hicarsdk.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Car operate manager Interface
 */
public interface CarOperateMgr extends IInterface {

    /**
     * callback
     *
     * @param cmdType cmd type
     * @param bundle args
     * @throws RemoteException remote exception
     */
    void callBack(String cmdType, Bundle bundle) throws RemoteException;

    /**
     * Get value
     *
     * @param cmdType cmdType
     * @param dataChannel dataChannel
     * @throws RemoteException remote exception
     */
    void getValue(String cmdType, ThirdPartyDataChannel dataChannel) throws RemoteException;

    /**
     * Check whether to keep the connection
     *
     * @return boolean
     * @throws RemoteException remote exception
     */
    boolean keepConnect() throws RemoteException;

    /**
     * The {@link Binder} class that is used to implement ICarOperateMgr
     */
    abstract class Stub extends Binder implements CarOperateMgr {
        /**
         * The token checked by enforceInterface on every call and registered by attachInterface;
         * both ends must agree on it.
         */
        public static final String DESCRIPTOR = "com.huawei.hicarsdk.ICarOperateMgr";

        /**
         * This interface numbers keepConnect first, then callBack, then getValue, which differs
         * from CarCallback's order; the sender must follow this numbering.
         */
        public static final int TRANSACTION_keepConnect = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public static final int TRANSACTION_callBack = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public static final int TRANSACTION_getValue = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * Stub
         */
        public Stub() {
            // Registering the descriptor makes queryLocalInterface return this object for
            // in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convert local or remote object into an IInterface
         *
         * @param obj message obj
         * @return remote interface
         */
        public static CarOperateMgr asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local match returns the stub itself; a foreign binder is wrapped in Proxy2.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof CarOperateMgr) {
                return (CarOperateMgr) iin;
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
                case TRANSACTION_keepConnect:
                    data.enforceInterface(descriptor);
                    boolean result = this.keepConnect();
                    reply.writeNoException();
                    // A boolean travels as an int: true becomes 1 and false becomes 0, written
                    // after the exception header.
                    int res = result ? 1 : 0;
                    reply.writeInt(res);
                    return true;
                case TRANSACTION_callBack:
                    data.enforceInterface(descriptor);
                    String cmdType = data.readString();
                    Bundle bundle = null;
                    // A zero flag leaves bundle null; a non-zero flag means a Bundle follows the
                    // command string.
                    if (0 != data.readInt()) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.callBack(cmdType, bundle);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getValue:
                    data.enforceInterface(descriptor);
                    String cmdType2 = data.readString();
                    // The channel arrives as a strong binder and is converted so the
                    // implementation can call back through it.
                    ThirdPartyDataChannel dataChannel = ThirdPartyDataChannel.Stub
                            .asInterface(data.readStrongBinder());
                    this.getValue(cmdType2, dataChannel);
                    reply.writeNoException();
                    return true;
                // Answers the interface query with the descriptor, letting the other side verify
                // which interface it reached.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    break;
            }
            // Codes not listed above fall to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Wraps a remote binder, and asBinder returns that binder.
         */
        public static class Proxy2 implements CarOperateMgr {
            public IBinder remote;

            public Proxy2(IBinder remote) {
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
            public void getValue(String cmdType, ThirdPartyDataChannel dataChannel)
                    throws RemoteException {
            }

            @Override
            public boolean keepConnect() throws RemoteException {
                return false;
            }
        }
    }
}
