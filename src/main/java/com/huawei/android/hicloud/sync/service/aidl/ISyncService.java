/*
 * Defines the binder contract between an app and the sync service: calls to register a callback,
 * exchange version codes, start and end sync sessions, fetch and upload records and files, and
 * report status. The nested Stub unpacks each incoming transaction by its code and dispatches it
 * to the abstract methods a service implements. The nested Proxy packs the same arguments, in the
 * same order, and sends them over an IBinder. Both sides share DESCRIPTOR, the numbered
 * transaction codes and the field order of every call, and they only interoperate while all three
 * agree. Every Proxy call is a blocking two-way transaction that rethrows any exception the
 * service side reports in the reply.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of HiCloud's sync service, in the form the AIDL compiler gives: the HiCloud app
 * implements the Stub, the SDK calls it through the Proxy. The list arguments travel as Parcel lists
 * (strings and parcelables). The descriptor and the transaction order are this build's own.
 */
public interface ISyncService extends IInterface {
    /**
     * The callback goes across as a strong binder, so the service gets a handle it can call back
     * on, not a copy; the service side rebuilds it with ISyncServiceCallback.Stub.asInterface.
     */
    void registerCallback(String syncType, ISyncServiceCallback callback) throws RemoteException;

    void reportSDKVersionCode(int versionCode) throws RemoteException;

    /**
     * One of the two calls here that return a value; the int travels in the reply after the
     * exception header.
     */
    int getHisyncVersionCode() throws RemoteException;

    /**
     * ctagList is sent with Parcel.writeList, so each element must be a type Parcel.writeValue can
     * write, such as a String or a Parcelable; any other element fails with a RuntimeException
     * while the request is still being built.
     */
    void startSync(String syncType, String dataType, List ctagList, int syncMode) throws RemoteException;

    /**
     * Each ForTransTooLarge variant replaces the list arguments of its counterpart with one byte
     * array plus an isEnd flag. This layer sends exactly the array it is given on each call and
     * neither splits nor joins payloads, so how a payload spreads over several calls is left to
     * caller and service.
     */
    void startSyncForTransTooLarge(String syncType, String dataType, byte[] data, int syncMode, boolean isEnd) throws RemoteException;

    /**
     * The ctag information here is a single String, so a null value reaches the service as null.
     */
    void startSyncV100(String syncType, String dataType, String ctagInfo, int syncMode) throws RemoteException;

    void startSyncV101(String syncType, String dataType, List ctagInfoList, int syncMode) throws RemoteException;

    void getStructData(String syncType, String dataType, List idList) throws RemoteException;

    void getStructDataForTransTooLarge(String syncType, String dataType, byte[] data, boolean isEnd) throws RemoteException;

    void saveSyncResult(String syncType, String dataType, List successList, List failList, boolean isUpload) throws RemoteException;

    void saveSyncResultForTransTooLarge(String syncType, String dataType, byte[] data, boolean isUpload, boolean isEnd) throws RemoteException;

    void uploadDataV102(String syncType, String dataType, List addList, List updateList, List deleteList, List fileList, boolean isFinished) throws RemoteException;

    void uploadDataV102ForTransTooLarge(String syncType, String dataType, byte[] data, boolean isFinished, boolean isEnd) throws RemoteException;

    /**
     * Same parameters and wire layout as uploadDataV102; the service tells the two apart only by
     * their transaction codes.
     */
    void uploadDataV104(String syncType, String dataType, List addList, List updateList, List deleteList, List fileList, boolean isFinished) throws RemoteException;

    void downUnstructFile(String syncType, String dataType, List fileList) throws RemoteException;

    void downUnstructFileForTransTooLarge(String syncType, String dataType, byte[] data, boolean isEnd) throws RemoteException;

    void endSync(String syncType, List ctagList, List syncDataList) throws RemoteException;

    void endSyncForTransTooLarge(String syncType, byte[] data, boolean isEnd) throws RemoteException;

    void endSyncV100(String syncType, List ctagList, List syncDataList, List unstructList) throws RemoteException;

    /**
     * The three counts are plain ints, sent in add, update, delete order; nothing here checks
     * their range or order, so negative values pass through unchanged.
     */
    void checkRisk(String syncType, String dataType, int addCount, int updateCount, int deleteCount) throws RemoteException;

    void reportInfo(String infoType, String info) throws RemoteException;

    void reportSyncRsn(String syncType, String dataType, String syncReason, String extraInfo) throws RemoteException;

    void updateCtag(String syncType, String dataType) throws RemoteException;

    int getHisyncNewVersion() throws RemoteException;

    /**
     * The first parameter here is a package name rather than a sync type, but it fills the same
     * first string slot in the parcel.
     */
    void uploadData(String packageName, String dataType, List dataList, List deleteList, List extraList, boolean isEncrypted) throws RemoteException;

    void uploadDataForTransTooLarge(String packageName, String dataType, byte[] data, boolean isEncrypted, boolean isEnd) throws RemoteException;

    /**
     * Base class for the service side: its constructor registers the object under DESCRIPTOR, and
     * onTransact turns each incoming parcel back into a call on the subclass's implementation.
     */
    abstract class Stub extends Binder implements ISyncService {
        /**
         * Written as the interface token by every Proxy call, checked by enforceInterface in every
         * Stub case and matched by queryLocalInterface. Parcel.enforceInterface throws
         * SecurityException when the token differs, so both sides must carry exactly this string.
         */
        private static final String DESCRIPTOR = "com.huawei.android.hicloud.sync.service.aidl.ISyncService";

        /**
         * Codes start at IBinder.FIRST_CALL_TRANSACTION, which is 1, so registerCallback is 1 and
         * uploadDataForTransTooLarge is 26. A peer built with another numbering would run the
         * wrong method on misread arguments, so a new call only stays compatible when it takes the
         * next free offset, 26, instead of being inserted between existing ones.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_reportSDKVersionCode = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getHisyncVersionCode = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_startSync = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_startSyncForTransTooLarge = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_startSyncV100 = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_startSyncV101 = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getStructData = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getStructDataForTransTooLarge = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_saveSyncResult = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_saveSyncResultForTransTooLarge = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_uploadDataV102 = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_uploadDataV102ForTransTooLarge = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_uploadDataV104 = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_downUnstructFile = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_downUnstructFileForTransTooLarge = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_endSync = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_endSyncForTransTooLarge = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_endSyncV100 = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_checkRisk = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_reportInfo = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_reportSyncRsn = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_updateCtag = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_getHisyncNewVersion = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_uploadData = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_uploadDataForTransTooLarge = IBinder.FIRST_CALL_TRANSACTION + 25;

        /**
         * attachInterface makes queryLocalInterface on this object return it, which is how
         * asInterface skips the Proxy for callers in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder lives in this process
         * under DESCRIPTOR, and otherwise a new Proxy. A local result is called directly, so its
         * arguments are passed as Java references with no parceling at all.
         */
        public static ISyncService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A local object attached under this descriptor that does not implement ISyncService
            // falls through to the Proxy branch instead of being cast.
            if (local instanceof ISyncService) {
                return (ISyncService) local;
            }
            return new Proxy(obj);
        }

        /**
         * Returning this means that a Stub passed to another process is sent as the real binder
         * object.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Handles calls arriving from other processes on a binder thread. Each case checks the
         * token, reads the fields in exactly the order its Proxy method wrote them, calls the
         * implementation, and writes the reply; returning true tells the framework the code was
         * handled.
         */
        @Override
        public boolean onTransact(int code, Parcel _data, Parcel _reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system code for asking a binder its descriptor, so it
            // gets DESCRIPTOR back without any interface check or argument reads.
            if (code == INTERFACE_TRANSACTION) {
                _reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_registerCallback: {
                    // enforceInterface consumes the token the Proxy wrote first; skipping it would
                    // make the following readString start on the token instead of syncType.
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    // The binder read here is the one the Proxy wrote with writeStrongBinder,
                    // wrapped back into a callback interface before the implementation sees it.
                    ISyncServiceCallback callback = ISyncServiceCallback.Stub.asInterface(_data.readStrongBinder());
                    registerCallback(syncType, callback);
                    // writeNoException is only reached when the implementation returns normally,
                    // and it must precede any result, because each Proxy method calls
                    // readException before reading anything else.
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportSDKVersionCode: {
                    _data.enforceInterface(DESCRIPTOR);
                    int versionCode = _data.readInt();
                    reportSDKVersionCode(versionCode);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getHisyncVersionCode: {
                    _data.enforceInterface(DESCRIPTOR);
                    // The implementation runs before the header is written, and its int follows
                    // the header, matching the Proxy's readException then readInt.
                    int result = getHisyncVersionCode();
                    _reply.writeNoException();
                    _reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_startSync: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    // getClass() is the concrete service subclass, so parcelable list elements are
                    // loaded through the class loader of the class that implements the service.
                    List ctagList = _data.readArrayList(getClass().getClassLoader());
                    // syncMode is read after the list because the Proxy writes it after the list;
                    // reading it first would take the list's length prefix as the mode and
                    // misalign every later read.
                    int syncMode = _data.readInt();
                    startSync(syncType, dataType, ctagList, syncMode);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSyncForTransTooLarge: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    // createByteArray reads the length-prefixed array that writeByteArray wrote,
                    // and gives null when the caller passed null.
                    byte[] data = _data.createByteArray();
                    int syncMode = _data.readInt();
                    // Booleans cross as ints: the Proxy writes 1 or 0, and any non-zero value
                    // reads as true, so a peer writing 2 still yields true.
                    boolean isEnd = _data.readInt() != 0;
                    startSyncForTransTooLarge(syncType, dataType, data, syncMode, isEnd);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSyncV100: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    String ctagInfo = _data.readString();
                    int syncMode = _data.readInt();
                    startSyncV100(syncType, dataType, ctagInfo, syncMode);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSyncV101: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    List ctagInfoList = _data.readArrayList(getClass().getClassLoader());
                    int syncMode = _data.readInt();
                    startSyncV101(syncType, dataType, ctagInfoList, syncMode);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getStructData: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    List idList = _data.readArrayList(getClass().getClassLoader());
                    getStructData(syncType, dataType, idList);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getStructDataForTransTooLarge: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    byte[] data = _data.createByteArray();
                    boolean isEnd = _data.readInt() != 0;
                    getStructDataForTransTooLarge(syncType, dataType, data, isEnd);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_saveSyncResult: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    // successList and failList are read in the same order the Proxy writes them; a
                    // null list written by the caller arrives as null, not as an empty list.
                    List successList = _data.readArrayList(getClass().getClassLoader());
                    List failList = _data.readArrayList(getClass().getClassLoader());
                    boolean isUpload = _data.readInt() != 0;
                    saveSyncResult(syncType, dataType, successList, failList, isUpload);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_saveSyncResultForTransTooLarge: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    byte[] data = _data.createByteArray();
                    boolean isUpload = _data.readInt() != 0;
                    // isUpload and isEnd are both bare ints, so swapping their order on one side
                    // would raise no error and would silently exchange their meanings.
                    boolean isEnd = _data.readInt() != 0;
                    saveSyncResultForTransTooLarge(syncType, dataType, data, isUpload, isEnd);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadDataV102: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    // The four lists arrive in add, update, delete, file order, and that order
                    // must match the Proxy's writeList calls exactly.
                    List addList = _data.readArrayList(getClass().getClassLoader());
                    List updateList = _data.readArrayList(getClass().getClassLoader());
                    List deleteList = _data.readArrayList(getClass().getClassLoader());
                    List fileList = _data.readArrayList(getClass().getClassLoader());
                    boolean isFinished = _data.readInt() != 0;
                    uploadDataV102(syncType, dataType, addList, updateList, deleteList, fileList, isFinished);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadDataV102ForTransTooLarge: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    byte[] data = _data.createByteArray();
                    boolean isFinished = _data.readInt() != 0;
                    boolean isEnd = _data.readInt() != 0;
                    uploadDataV102ForTransTooLarge(syncType, dataType, data, isFinished, isEnd);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadDataV104: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    // The reads are the same as for uploadDataV102; only this case label routes
                    // the call to uploadDataV104.
                    List addList = _data.readArrayList(getClass().getClassLoader());
                    List updateList = _data.readArrayList(getClass().getClassLoader());
                    List deleteList = _data.readArrayList(getClass().getClassLoader());
                    List fileList = _data.readArrayList(getClass().getClassLoader());
                    boolean isFinished = _data.readInt() != 0;
                    uploadDataV104(syncType, dataType, addList, updateList, deleteList, fileList, isFinished);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downUnstructFile: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    List fileList = _data.readArrayList(getClass().getClassLoader());
                    downUnstructFile(syncType, dataType, fileList);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downUnstructFileForTransTooLarge: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    byte[] data = _data.createByteArray();
                    boolean isEnd = _data.readInt() != 0;
                    downUnstructFileForTransTooLarge(syncType, dataType, data, isEnd);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_endSync: {
                    _data.enforceInterface(DESCRIPTOR);
                    // endSync carries no dataType, so the first list directly follows syncType.
                    String syncType = _data.readString();
                    List ctagList = _data.readArrayList(getClass().getClassLoader());
                    List syncDataList = _data.readArrayList(getClass().getClassLoader());
                    endSync(syncType, ctagList, syncDataList);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_endSyncForTransTooLarge: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    // Like endSync, this variant has no dataType; the array comes straight after
                    // syncType.
                    byte[] data = _data.createByteArray();
                    boolean isEnd = _data.readInt() != 0;
                    endSyncForTransTooLarge(syncType, data, isEnd);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_endSyncV100: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    List ctagList = _data.readArrayList(getClass().getClassLoader());
                    List syncDataList = _data.readArrayList(getClass().getClassLoader());
                    // unstructList is the one list endSyncV100 adds after the two that endSync
                    // also carries.
                    List unstructList = _data.readArrayList(getClass().getClassLoader());
                    endSyncV100(syncType, ctagList, syncDataList, unstructList);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkRisk: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    // The counts come back in add, update, delete order with no checks, so a
                    // negative count reaches the implementation unchanged.
                    int addCount = _data.readInt();
                    int updateCount = _data.readInt();
                    int deleteCount = _data.readInt();
                    checkRisk(syncType, dataType, addCount, updateCount, deleteCount);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportInfo: {
                    _data.enforceInterface(DESCRIPTOR);
                    String infoType = _data.readString();
                    String info = _data.readString();
                    reportInfo(infoType, info);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportSyncRsn: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    String syncReason = _data.readString();
                    String extraInfo = _data.readString();
                    reportSyncRsn(syncType, dataType, syncReason, extraInfo);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateCtag: {
                    _data.enforceInterface(DESCRIPTOR);
                    String syncType = _data.readString();
                    String dataType = _data.readString();
                    updateCtag(syncType, dataType);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getHisyncNewVersion: {
                    _data.enforceInterface(DESCRIPTOR);
                    // Same pattern as getHisyncVersionCode: the call runs first, then the header,
                    // then the int result.
                    int result = getHisyncNewVersion();
                    _reply.writeNoException();
                    _reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_uploadData: {
                    _data.enforceInterface(DESCRIPTOR);
                    String packageName = _data.readString();
                    String dataType = _data.readString();
                    List dataList = _data.readArrayList(getClass().getClassLoader());
                    List deleteList = _data.readArrayList(getClass().getClassLoader());
                    List extraList = _data.readArrayList(getClass().getClassLoader());
                    // isEncrypted is the last field, read after the three lists in the order the
                    // Proxy wrote them.
                    boolean isEncrypted = _data.readInt() != 0;
                    uploadData(packageName, dataType, dataList, deleteList, extraList, isEncrypted);
                    _reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadDataForTransTooLarge: {
                    _data.enforceInterface(DESCRIPTOR);
                    String packageName = _data.readString();
                    String dataType = _data.readString();
                    byte[] data = _data.createByteArray();
                    boolean isEncrypted = _data.readInt() != 0;
                    boolean isEnd = _data.readInt() != 0;
                    uploadDataForTransTooLarge(packageName, dataType, data, isEncrypted, isEnd);
                    _reply.writeNoException();
                    return true;
                }
                // Codes not in this switch go to Binder.onTransact, which handles the framework's
                // own codes and returns false for the rest, reporting the transaction as
                // unrecognized.
                default:
                    return super.onTransact(code, _data, _reply, flags);
            }
        }

        /**
         * Client side used when the service lives in another process: each method packs its
         * arguments into a fresh Parcel, sends it with a blocking transact, and rethrows any
         * exception the service wrote into the reply.
         */
        static class Proxy implements ISyncService {
            /**
             * The service's binder; every call of this Proxy goes through it.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returns the remote binder rather than this, so passing the proxy across IPC forwards
             * the service's own binder.
             */
            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(String syncType, ISyncServiceCallback callback) throws RemoteException {
                // Both parcels come from a shared pool; the finally block hands them back even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Must be written first, since the Stub's enforceInterface reads it before any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    // A null callback is sent as a null binder, so asBinder is never called on
                    // null.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 makes a two-way call: the thread blocks until the service's method
                    // returns, and transact throws RemoteException, such as DeadObjectException,
                    // when the service process has died.
                    remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    // Consumes the header written by writeNoException, or rethrows the exception
                    // the service side reported.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reportSDKVersionCode(int versionCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(versionCode);
                    remote.transact(TRANSACTION_reportSDKVersionCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getHisyncVersionCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getHisyncVersionCode, _data, _reply, 0);
                    _reply.readException();
                    // The int is read only after readException; reading it first would return the
                    // exception header instead of the version code.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSync(String syncType, String dataType, List ctagList, int syncMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    // writeList with null writes a -1 length that the Stub reads back as null, so
                    // null reaches the implementation as null, not as an empty list.
                    _data.writeList(ctagList);
                    _data.writeInt(syncMode);
                    remote.transact(TRANSACTION_startSync, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSyncForTransTooLarge(String syncType, String dataType, byte[] data, int syncMode, boolean isEnd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    // The whole array goes into this one transaction; an array too large for the
                    // binder buffer makes transact throw TransactionTooLargeException, and nothing
                    // here splits it.
                    _data.writeByteArray(data);
                    _data.writeInt(syncMode);
                    // isEnd is written after syncMode because the Stub reads syncMode first; with
                    // isEnd true the wire carries 1, otherwise 0.
                    _data.writeInt(isEnd ? 1 : 0);
                    remote.transact(TRANSACTION_startSyncForTransTooLarge, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSyncV100(String syncType, String dataType, String ctagInfo, int syncMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    // ctagInfo is a plain string in the third slot, where startSync puts a list.
                    _data.writeString(ctagInfo);
                    _data.writeInt(syncMode);
                    remote.transact(TRANSACTION_startSyncV100, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSyncV101(String syncType, String dataType, List ctagInfoList, int syncMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    // Unlike startSyncV100, ctag data here is a list, so its elements must be
                    // types Parcel.writeValue accepts.
                    _data.writeList(ctagInfoList);
                    _data.writeInt(syncMode);
                    remote.transact(TRANSACTION_startSyncV101, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getStructData(String syncType, String dataType, List idList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    // idList goes last; the Stub reads it with the service class's loader.
                    _data.writeList(idList);
                    remote.transact(TRANSACTION_getStructData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getStructDataForTransTooLarge(String syncType, String dataType, byte[] data, boolean isEnd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    _data.writeByteArray(data);
                    // Only one flag here, so the wire carries the array followed by a single int
                    // of 1 or 0.
                    _data.writeInt(isEnd ? 1 : 0);
                    remote.transact(TRANSACTION_getStructDataForTransTooLarge, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void saveSyncResult(String syncType, String dataType, List successList, List failList, boolean isUpload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    _data.writeList(successList);
                    _data.writeList(failList);
                    // isUpload follows both lists; for true the Stub reads 1 and passes true.
                    _data.writeInt(isUpload ? 1 : 0);
                    remote.transact(TRANSACTION_saveSyncResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void saveSyncResultForTransTooLarge(String syncType, String dataType, byte[] data, boolean isUpload, boolean isEnd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    _data.writeByteArray(data);
                    _data.writeInt(isUpload ? 1 : 0);
                    // isEnd follows isUpload; both sides must keep this order since either int
                    // would read as a valid boolean.
                    _data.writeInt(isEnd ? 1 : 0);
                    remote.transact(TRANSACTION_saveSyncResultForTransTooLarge, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadDataV102(String syncType, String dataType, List addList, List updateList, List deleteList, List fileList, boolean isFinished) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    _data.writeList(addList);
                    _data.writeList(updateList);
                    _data.writeList(deleteList);
                    _data.writeList(fileList);
                    // isFinished is written after all four lists, matching the Stub's read after
                    // fileList.
                    _data.writeInt(isFinished ? 1 : 0);
                    remote.transact(TRANSACTION_uploadDataV102, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadDataV102ForTransTooLarge(String syncType, String dataType, byte[] data, boolean isFinished, boolean isEnd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    _data.writeByteArray(data);
                    _data.writeInt(isFinished ? 1 : 0);
                    // isFinished comes before isEnd, the same order the Stub reads them in.
                    _data.writeInt(isEnd ? 1 : 0);
                    remote.transact(TRANSACTION_uploadDataV102ForTransTooLarge, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadDataV104(String syncType, String dataType, List addList, List updateList, List deleteList, List fileList, boolean isFinished) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    _data.writeList(addList);
                    _data.writeList(updateList);
                    _data.writeList(deleteList);
                    _data.writeList(fileList);
                    _data.writeInt(isFinished ? 1 : 0);
                    // Packing is identical to uploadDataV102; only TRANSACTION_uploadDataV104
                    // tells the service which method to run.
                    remote.transact(TRANSACTION_uploadDataV104, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downUnstructFile(String syncType, String dataType, List fileList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    // fileList is the only payload besides the two type strings.
                    _data.writeList(fileList);
                    remote.transact(TRANSACTION_downUnstructFile, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void downUnstructFileForTransTooLarge(String syncType, String dataType, byte[] data, boolean isEnd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    _data.writeByteArray(data);
                    _data.writeInt(isEnd ? 1 : 0);
                    remote.transact(TRANSACTION_downUnstructFileForTransTooLarge, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void endSync(String syncType, List ctagList, List syncDataList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeList(ctagList);
                    // syncDataList follows ctagList; endSync sends no dataType, so the Stub reads
                    // the lists right after syncType.
                    _data.writeList(syncDataList);
                    remote.transact(TRANSACTION_endSync, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void endSyncForTransTooLarge(String syncType, byte[] data, boolean isEnd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    // The array follows syncType directly, as endSyncForTransTooLarge carries no
                    // dataType.
                    _data.writeByteArray(data);
                    _data.writeInt(isEnd ? 1 : 0);
                    remote.transact(TRANSACTION_endSyncForTransTooLarge, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void endSyncV100(String syncType, List ctagList, List syncDataList, List unstructList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeList(ctagList);
                    _data.writeList(syncDataList);
                    // unstructList is appended after the two lists endSync also sends, which is
                    // where the Stub reads it.
                    _data.writeList(unstructList);
                    remote.transact(TRANSACTION_endSyncV100, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void checkRisk(String syncType, String dataType, int addCount, int updateCount, int deleteCount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    _data.writeInt(addCount);
                    _data.writeInt(updateCount);
                    // Written in add, update, delete order; passing updateCount and deleteCount
                    // swapped would arrive swapped, with no error.
                    _data.writeInt(deleteCount);
                    remote.transact(TRANSACTION_checkRisk, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reportInfo(String infoType, String info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(infoType);
                    _data.writeString(info);
                    remote.transact(TRANSACTION_reportInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reportSyncRsn(String syncType, String dataType, String syncReason, String extraInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    _data.writeString(syncReason);
                    // Four strings in a row, so their order is the only thing telling syncReason
                    // from extraInfo at the service.
                    _data.writeString(extraInfo);
                    remote.transact(TRANSACTION_reportSyncRsn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateCtag(String syncType, String dataType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncType);
                    _data.writeString(dataType);
                    // Only the two type strings travel; the call returns nothing beyond the
                    // exception header.
                    remote.transact(TRANSACTION_updateCtag, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getHisyncNewVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getHisyncNewVersion, _data, _reply, 0);
                    _reply.readException();
                    // The result follows the exception header, as in getHisyncVersionCode.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadData(String packageName, String dataType, List dataList, List deleteList, List extraList, boolean isEncrypted) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(dataType);
                    _data.writeList(dataList);
                    _data.writeList(deleteList);
                    _data.writeList(extraList);
                    // isEncrypted goes after the three lists; true is sent as 1.
                    _data.writeInt(isEncrypted ? 1 : 0);
                    remote.transact(TRANSACTION_uploadData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadDataForTransTooLarge(String packageName, String dataType, byte[] data, boolean isEncrypted, boolean isEnd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(dataType);
                    _data.writeByteArray(data);
                    _data.writeInt(isEncrypted ? 1 : 0);
                    _data.writeInt(isEnd ? 1 : 0);
                    // Uses the last code, FIRST_CALL_TRANSACTION + 25, which is 26.
                    remote.transact(TRANSACTION_uploadDataForTransTooLarge, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
