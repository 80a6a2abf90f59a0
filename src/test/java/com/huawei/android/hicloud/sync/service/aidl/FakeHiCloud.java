/*
 * Acts as the remote sync service's binder in tests. Every method logs its name and arguments
 * through call, then runs the Reply the test put in replies under that name, if any. The log is
 * kept twice: calls in order of arrival, and args grouped by method, whose newest entry last
 * returns. registerCallback keeps the SDK's callback so that event can push messages back to the
 * SDK, so event works only after registration. The two int-returning methods answer 0 when no
 * reply is set.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays HiCloud's sync service in the tests: records every call with its arguments and answers
 * with what the test set in replies (which may call back or throw).
 */
public class FakeHiCloud extends ISyncService.Stub {
    public interface Reply {
        /**
         * Receives the logged argument array; the returned object becomes the method's result, and
         * a thrown RemoteException reaches the SDK as if the binder call had failed.
         */
        Object on(Object[] args) throws RemoteException;
    }

    /**
     * Method names in call order, one entry per call, repeats included.
     */
    public final List<String> calls = new ArrayList<>();

    /**
     * Argument arrays per method name, oldest first.
     */
    public final Map<String, List<Object[]>> args = new HashMap<>();

    /**
     * Keyed by method name; a test may replace or remove a reply partway through.
     */
    public final Map<String, Reply> replies = new HashMap<>();

    public ISyncServiceCallback callback;

    /**
     * Synchronized like the logging; returns null for a method never called.
     */
    public synchronized Object[] last(String method) {
        List<Object[]> list = args.get(method);
        return list == null ? null : list.get(list.size() - 1);
    }

    public void event(int what, Bundle bundle) throws RemoteException {
        // Delivers the message with arg1 and arg2 set to zero straight into the SDK's callback, on
        // the caller's thread.
        callback.handlerEventMsg(what, 0, 0, bundle);
    }

    private Object call(String method, Object... values) throws RemoteException {
        // Only the logging is locked; the reply runs after the lock is released, so a reply that
        // calls back into the SDK does not hold it.
        synchronized (this) {
            calls.add(method);
            args.computeIfAbsent(method, key -> new ArrayList<>()).add(values);
        }
        Reply reply = replies.get(method);
        // With no reply, void methods just return and the int methods get null and answer 0.
        return reply == null ? null : reply.on(values);
    }

    @Override
    public void registerCallback(String syncType, ISyncServiceCallback callback) throws RemoteException {
        // Stored before the call is logged, so a throwing reply still leaves the callback in
        // place.
        this.callback = callback;
        call("registerCallback", syncType, callback);
    }

    @Override
    public void reportSDKVersionCode(int versionCode) throws RemoteException {
        call("reportSDKVersionCode", versionCode);
    }

    @Override
    public int getHisyncVersionCode() throws RemoteException {
        Object result = call("getHisyncVersionCode");
        // 0 unless a reply returns a number; CloudSyncTest relies on this 0 for the plain
        // startSync.
        return result == null ? 0 : (Integer) result;
    }

    @Override
    public void startSync(String syncType, String dataType, List ctagList, int syncMode) throws RemoteException {
        call("startSync", syncType, dataType, ctagList, syncMode);
    }

    @Override
    public void startSyncForTransTooLarge(String syncType, String dataType, byte[] data, int syncMode, boolean isEnd) throws RemoteException {
        call("startSyncForTransTooLarge", syncType, dataType, data, syncMode, isEnd);
    }

    @Override
    public void startSyncV100(String syncType, String dataType, String ctagInfo, int syncMode) throws RemoteException {
        call("startSyncV100", syncType, dataType, ctagInfo, syncMode);
    }

    @Override
    public void startSyncV101(String syncType, String dataType, List ctagInfoList, int syncMode) throws RemoteException {
        call("startSyncV101", syncType, dataType, ctagInfoList, syncMode);
    }

    @Override
    public void getStructData(String syncType, String dataType, List idList) throws RemoteException {
        call("getStructData", syncType, dataType, idList);
    }

    @Override
    public void getStructDataForTransTooLarge(String syncType, String dataType, byte[] data, boolean isEnd) throws RemoteException {
        call("getStructDataForTransTooLarge", syncType, dataType, data, isEnd);
    }

    @Override
    public void saveSyncResult(String syncType, String dataType, List successList, List failList, boolean isUpload) throws RemoteException {
        call("saveSyncResult", syncType, dataType, successList, failList, isUpload);
    }

    @Override
    public void saveSyncResultForTransTooLarge(String syncType, String dataType, byte[] data, boolean isUpload, boolean isEnd) throws RemoteException {
        call("saveSyncResultForTransTooLarge", syncType, dataType, data, isUpload, isEnd);
    }

    @Override
    public void uploadDataV102(String syncType, String dataType, List addList, List updateList, List deleteList, List fileList, boolean isFinished) throws RemoteException {
        // A reply throwing TransactionTooLargeException here sends SyncService on to
        // uploadDataV102ForTransTooLarge.
        call("uploadDataV102", syncType, dataType, addList, updateList, deleteList, fileList, isFinished);
    }

    @Override
    public void uploadDataV102ForTransTooLarge(String syncType, String dataType, byte[] data, boolean isFinished, boolean isEnd) throws RemoteException {
        // The chunked upload SyncServiceTest reads back: data at index 2, isFinished at 3, isEnd
        // at 4.
        call("uploadDataV102ForTransTooLarge", syncType, dataType, data, isFinished, isEnd);
    }

    @Override
    public void uploadDataV104(String syncType, String dataType, List addList, List updateList, List deleteList, List fileList, boolean isFinished) throws RemoteException {
        call("uploadDataV104", syncType, dataType, addList, updateList, deleteList, fileList, isFinished);
    }

    @Override
    public void downUnstructFile(String syncType, String dataType, List fileList) throws RemoteException {
        call("downUnstructFile", syncType, dataType, fileList);
    }

    @Override
    public void downUnstructFileForTransTooLarge(String syncType, String dataType, byte[] data, boolean isEnd) throws RemoteException {
        call("downUnstructFileForTransTooLarge", syncType, dataType, data, isEnd);
    }

    @Override
    public void endSync(String syncType, List ctagList, List syncDataList) throws RemoteException {
        call("endSync", syncType, ctagList, syncDataList);
    }

    @Override
    public void endSyncForTransTooLarge(String syncType, byte[] data, boolean isEnd) throws RemoteException {
        call("endSyncForTransTooLarge", syncType, data, isEnd);
    }

    @Override
    public void endSyncV100(String syncType, List ctagList, List syncDataList, List unstructList) throws RemoteException {
        call("endSyncV100", syncType, ctagList, syncDataList, unstructList);
    }

    @Override
    public void checkRisk(String syncType, String dataType, int addCount, int updateCount, int deleteCount) throws RemoteException {
        call("checkRisk", syncType, dataType, addCount, updateCount, deleteCount);
    }

    @Override
    public void reportInfo(String infoType, String info) throws RemoteException {
        call("reportInfo", infoType, info);
    }

    @Override
    public void reportSyncRsn(String syncType, String dataType, String syncReason, String extraInfo) throws RemoteException {
        call("reportSyncRsn", syncType, dataType, syncReason, extraInfo);
    }

    @Override
    public void updateCtag(String syncType, String dataType) throws RemoteException {
        call("updateCtag", syncType, dataType);
    }

    @Override
    public int getHisyncNewVersion() throws RemoteException {
        Object result = call("getHisyncNewVersion");
        // Same default as getHisyncVersionCode: 0 unless a reply returns a number, such as 105.
        return result == null ? 0 : (Integer) result;
    }

    @Override
    public void uploadData(String packageName, String dataType, List dataList, List deleteList, List extraList, boolean isEncrypted) throws RemoteException {
        call("uploadData", packageName, dataType, dataList, deleteList, extraList, isEncrypted);
    }

    @Override
    public void uploadDataForTransTooLarge(String packageName, String dataType, byte[] data, boolean isEncrypted, boolean isEnd) throws RemoteException {
        call("uploadDataForTransTooLarge", packageName, dataType, data, isEncrypted, isEnd);
    }
}
