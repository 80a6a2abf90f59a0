/*
 * Binder interface to HiCar's card service, built in two halves that must agree byte for byte.
 * Proxy turns each method call into a Parcel: first the interface token, then the arguments in a
 * fixed order, then a synchronous transact. The stub's onTransact reads the same fields in the
 * same order and dispatches to the abstract methods. Both halves share the transaction codes and
 * the bundle encoding of an int flag followed by the bundle. Changing the order or type of a write
 * on one side without the other corrupts every later field of that call.
 */
package com.huawei.hicarsdk.rpc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.huawei.hicarsdk.callback.CarCallback;

/**
 * Card service HiCar exposes to apps (bound with action com.huawei.hicar.ACTION_CONNECT).
 */
public interface ICardService extends IInterface {
    /**
     * Send an event with its data to HiCar.
     *
     * @param cmd event id
     * @param params event data
     * @throws RemoteException remote exception
     */
    void setValue(int cmd, Bundle params) throws RemoteException;

    /**
     * Read a value from HiCar.
     *
     * @param des value id
     * @return value data
     * @throws RemoteException remote exception
     */
    Bundle getValue(int des) throws RemoteException;

    /**
     * Register a card.
     *
     * @param packageName owner package
     * @param args card arguments
     * @return card id
     * @throws RemoteException remote exception
     */
    int registerCard(String packageName, Bundle args) throws RemoteException;

    /**
     * Update a card.
     *
     * @param cardId card id
     * @param view new view, may be null
     * @param args card content
     * @throws RemoteException remote exception
     */
    void updateCard(int cardId, RemoteViews view, Bundle args) throws RemoteException;

    /**
     * Remove a card.
     *
     * @param cardId card id
     * @throws RemoteException remote exception
     */
    void removeCard(int cardId) throws RemoteException;

    /**
     * Register the app's callback.
     *
     * @param packageName package
     * @param tag tag
     * @param callback callback binder
     * @throws RemoteException remote exception
     */
    void registerCallback(String packageName, String tag, CarCallback callback) throws RemoteException;

    /**
     * The {@link Binder} class HiCar uses to implement ICardService.
     */
    abstract class ICardServiceStub extends Binder implements ICardService {
        /**
         * Every proxy request starts with this token and every stub case checks it with
         * enforceInterface, which throws SecurityException on a mismatch, so both processes need
         * the same string.
         */
        public static final String DESCRIPTOR = "com.huawei.hicar.ICardService";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in the order of the interface methods;
         * renumbering one breaks calls between a client and a service that disagree.
         */
        public static final int TRANSACTION_setValue = IBinder.FIRST_CALL_TRANSACTION;

        public static final int TRANSACTION_getValue = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static final int TRANSACTION_registerCard = IBinder.FIRST_CALL_TRANSACTION + 2;

        public static final int TRANSACTION_updateCard = IBinder.FIRST_CALL_TRANSACTION + 3;

        public static final int TRANSACTION_removeCard = IBinder.FIRST_CALL_TRANSACTION + 4;

        public static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 5;

        /**
         * attachInterface lets queryLocalInterface on this binder return the stub itself, so
         * asInterface in the same process uses the object directly instead of a Proxy.
         */
        public ICardServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convert local or remote object into an IInterface
         *
         * @param obj binder
         * @return service, or null for a null binder
         */
        public static ICardService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from this process yields the local object; a binder from another process
            // yields null here and is wrapped in a Proxy without any check of what it implements.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICardService) {
                return (ICardService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads its arguments in the order the matching Proxy method wrote them, and
            // writes the no-exception header before any result, because Proxy.call reads that
            // header with readException first.
            switch (code) {
                // Answers the framework's query for the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setValue:
                    data.enforceInterface(DESCRIPTOR);
                    int cmd = data.readInt();
                    setValue(cmd, readBundle(data));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getValue:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle value = getValue(data.readInt());
                    // For getValue the header comes first and the flagged bundle after it, which
                    // is the order Proxy.getValue reads.
                    reply.writeNoException();
                    writeBundle(reply, value);
                    return true;
                case TRANSACTION_registerCard:
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    int cardId = registerCard(packageName, readBundle(data));
                    reply.writeNoException();
                    reply.writeInt(cardId);
                    return true;
                case TRANSACTION_updateCard:
                    data.enforceInterface(DESCRIPTOR);
                    int updateId = data.readInt();
                    // A nonzero int means a RemoteViews follows and 0 means null, mirroring the
                    // flag Proxy.updateCard writes.
                    RemoteViews view = data.readInt() != 0 ? RemoteViews.CREATOR.createFromParcel(data) : null;
                    updateCard(updateId, view, readBundle(data));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_removeCard:
                    data.enforceInterface(DESCRIPTOR);
                    removeCard(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    String pkg = data.readString();
                    String tag = data.readString();
                    // The callback arrives as a raw binder and is wrapped by
                    // CarCallback.Stub.asInterface; the proxy writes a null binder for a null
                    // callback.
                    registerCallback(pkg, tag, CarCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Flag 0 gives null and anything else means a bundle follows; for example null args
         * written as 0 come back as null, not as an empty Bundle.
         */
        static Bundle readBundle(Parcel parcel) {
            return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
        }

        /**
         * Counterpart of readBundle; the flag lets a null bundle cross the process boundary.
         */
        static void writeBundle(Parcel parcel, Bundle bundle) {
            if (bundle != null) {
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }

        /**
         * Proxy for a card service in the HiCar process.
         */
        public static class Proxy implements ICardService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends synchronously (flags 0) and rethrows any exception the stub side recorded
             * through readException. The data parcel is recycled in every case. The reply is
             * recycled here only on failure; on success the caller owns it and must recycle it
             * after reading.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            /**
             * Every request starts with the interface token that the stub's enforceInterface
             * checks.
             */
            private static Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void setValue(int cmd, Bundle params) throws RemoteException {
                Parcel data = request();
                data.writeInt(cmd);
                writeBundle(data, params);
                // A reply that carries only the header is recycled at once.
                call(TRANSACTION_setValue, data).recycle();
            }

            @Override
            public Bundle getValue(int des) throws RemoteException {
                Parcel data = request();
                data.writeInt(des);
                Parcel reply = call(TRANSACTION_getValue, data);
                // finally recycles the reply even when reading the bundle throws.
                try {
                    return readBundle(reply);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int registerCard(String packageName, Bundle args) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                writeBundle(data, args);
                Parcel reply = call(TRANSACTION_registerCard, data);
                try {
                    // The card id sits right after the no-exception header.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void updateCard(int cardId, RemoteViews view, Bundle args) throws RemoteException {
                Parcel data = request();
                data.writeInt(cardId);
                // Flag 1 with the parcelled view, or 0 for none, matching the stub's read.
                if (view != null) {
                    data.writeInt(1);
                    view.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                writeBundle(data, args);
                call(TRANSACTION_updateCard, data).recycle();
            }

            @Override
            public void removeCard(int cardId) throws RemoteException {
                Parcel data = request();
                data.writeInt(cardId);
                call(TRANSACTION_removeCard, data).recycle();
            }

            @Override
            public void registerCallback(String packageName, String tag, CarCallback callback)
                    throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeString(tag);
                // A null callback is sent as a null binder instead of failing on asBinder.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_registerCallback, data).recycle();
            }
        }
    }
}
