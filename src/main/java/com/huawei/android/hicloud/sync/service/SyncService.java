/*
 * Each public request builds one task object and passes it to run; startSync and uploadData choose
 * the task by the HiCloud version kept in SyncVersionConfig. run, onConnected and failPending
 * share the pending queue and remoteService under the queue's lock, so a task either runs at once
 * or waits in the queue for the next connection. The static SERVICES map lets code that holds only
 * a callback reach its SyncService and schedule a timeout; release is the only place that removes
 * the entry. The static build helpers turn lists into JSON, and most of them return it as UTF-8
 * bytes for a task's payload.
 */
package com.huawei.android.hicloud.sync.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.gson.Gson;
import com.huawei.android.hicloud.sync.constant.SyncConstant;
import com.huawei.android.hicloud.sync.logic.SyncVersionConfig;
import com.huawei.android.hicloud.sync.service.aidl.ISyncService;
import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;
import com.huawei.android.hicloud.sync.util.SyncLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's side of HiCloud's sync service. Requests are tasks (ServiceProtocol): one that comes
 * while the service is not bound is queued, the service is bound, and the queue runs once it is
 * connected (after the SDK's callback has been registered). A request the binder refuses as too
 * large goes again in pieces (sendInitialData). Answers come back to the callback; a request that
 * set a callback timeout and got no answer in time ends the sync through SyncCallback.notifySyncEnd.
 */
public class SyncService {
    private static final String TAG = "SyncServiceProtocol";

    /**
     * A single Gson serves every toJsonArray call; Gson instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Services by their callback's binder, so a task that knows only the callback can set its
     * timeout.
     */
    private static final Map<IBinder, SyncService> SERVICES = new HashMap<>();

    /**
     * What the SDK's caller hears from the service side besides the callback's events.
     */
    public interface SyncCallback {
        /**
         * No answer came within the callback timeout; runs on a timer thread.
         */
        void notifySyncEnd();

        /**
         * A queued request failed once the service was connected.
         *
         * @param errorCode SyncConstant.ResultCode value
         */
        void onServiceError(int errorCode);
    }

    private final Context context;

    private final String syncType;

    private final ISyncServiceCallback callback;

    private final SyncCallback syncCallback;

    /**
     * The same connection object is passed to bindService and to every unbindService, so an unbind
     * always matches the bind.
     */
    private final SyncServiceConnection connection = new SyncServiceConnection(this);

    /**
     * Tasks that arrived while no remote service was connected; guarded by its own monitor, apart
     * from this object's lock.
     */
    private final List<IServiceProtocol> pending = new ArrayList<>();

    /**
     * Volatile because run reads it without a lock; it is set inside the pending lock in
     * onConnected and cleared in release and onDisconnected.
     */
    private volatile ISyncService remoteService;

    /**
     * True from a successful bindService until unbind or release; guarded by this object's
     * monitor, it stops bind from binding twice and unbind from unbinding a connection that is not
     * bound.
     */
    private boolean binding;

    /**
     * Made on the first timeout, cancelled and set to null in release, so the next scheduleTimeout
     * makes a fresh one.
     */
    private Timer timer;

    private TimerTask timeoutTask;

    private int hicloudNewVersion;

    public SyncService(Context context, String syncType, ISyncServiceCallback callback, SyncCallback syncCallback) {
        // The application context is used when one exists, so the binding is not tied to a
        // short-lived component's context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.syncType = syncType;
        this.callback = callback;
        this.syncCallback = syncCallback;
        synchronized (SERVICES) {
            // Keyed by the callback's binder, so setCallbackTimeout, given only the callback,
            // finds this instance; the entry stays until release.
            SERVICES.put(callback.asBinder(), this);
        }
    }

    /**
     * Starts a sync of one data type with the request form HiCloud's version takes: V101 from 101,
     * V100 at 100, else the first form (which also asks HiCloud's version). No ctags are kept on
     * this side, so the ctag list is empty.
     */
    public int startSync(String syncType, String dataType, int syncMode, int syncScene) {
        int hisyncVersion = SyncVersionConfig.getHisyncVersionCode();
        // Example: HiCloud at 104 takes the V101 task; exactly 100 takes V100 with an empty ctag
        // string; 0 (not yet reported) or 99 takes the first form.
        if (hisyncVersion >= 101) {
            return run(new StartSyncV101Task(this, syncMode, syncScene, callback, dataType, new ArrayList(), syncType));
        }
        if (hisyncVersion == 100) {
            return run(new StartSyncV100Task(this, syncMode, syncScene, callback, syncType, dataType, ""));
        }
        return run(new StartSyncTask(this, syncMode, syncScene, callback, syncType, dataType, new ArrayList()));
    }

    public int getStructData(String syncType, String dataType, List<String> idList) {
        return run(new GetStructDataTask(this, callback, syncType, dataType, idList));
    }

    public int saveSyncResult(String syncType, String dataType, boolean isUpload, List<String> successList,
        List<String> failList) {
        return run(new SaveSyncResultTask(this, syncType, dataType, isUpload, successList, failList));
    }

    public int endSync(String syncType, List ctagList, List syncDataList) {
        return run(new EndSyncTask(this, syncType, ctagList, syncDataList));
    }

    public int endSyncV100(String syncType, List ctagList, List syncDataList, List unstructList) {
        return run(new EndSyncV100Task(this, syncType, ctagList, syncDataList, unstructList));
    }

    public int uploadData(String syncType, String dataType, List addList, List updateList, List deleteList,
        List fileList, boolean isFinished) {
        // 104 or more picks the V104 payload; anything lower, 0 included, picks V102. The two
        // payloads differ only in the version number that uploadJson writes.
        if (SyncVersionConfig.getHisyncVersionCode() >= 104) {
            return run(new UploadDataV104Task(this, syncType, dataType, addList, updateList, deleteList, fileList, isFinished));
        }
        return run(new UploadDataV102Task(this, syncType, dataType, addList, updateList, deleteList, fileList, isFinished));
    }

    public int uploadData(String packageName, String dataType, List dataList, List deleteList, List extraList,
        boolean isEncrypted) {
        return run(new UploadDataProtocol(this, packageName, dataType, dataList, deleteList, extraList, isEncrypted));
    }

    public int downUnstructFile(String syncType, String dataType, List fileList) {
        DownUnstructFileTask task = new DownUnstructFileTask();
        task.service = this;
        task.syncType = syncType;
        task.dataType = dataType;
        task.fileList = fileList;
        return run(task);
    }

    public int checkRisk(String syncType, String dataType, int addCount, int updateCount, int deleteCount) {
        return run(new CheckRiskTask(this, callback, syncType, dataType, addCount, updateCount, deleteCount));
    }

    public int reportInfo(String infoType, String info) {
        return run(new ReportInfoTask(this, infoType, info));
    }

    public int reportSyncRsn(String syncType, String dataType, String syncReason, String extraInfo) {
        return run(new ReportSyncRsnTask(this, syncType, dataType, syncReason, extraInfo));
    }

    public int updateCtag(String syncType, String dataType) {
        return run(new UpdateCtagTask(this, syncType, dataType));
    }

    public int getHiCloudOldVersion() {
        return run(new GetHiCloudOldVersionTask(this, callback));
    }

    public int getHisyncNewVersion() {
        return run(new HisyncVersionProtocol(this, callback));
    }

    /**
     * Stops waiting for an answer: an event has come.
     */
    public synchronized void cancelCallbackTimeout() {
        // Synchronized on this object, like scheduleTimeout, which calls it while already holding
        // the lock.
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    /**
     * Lets HiCloud's service go: no more waiting, unbound, forgotten by callback.
     */
    public void release() {
        // The timeout is cancelled and the map entry removed first, so neither a running timer nor
        // a later setCallbackTimeout can end a sync for this released service.
        cancelCallbackTimeout();
        synchronized (SERVICES) {
            SERVICES.remove(callback.asBinder());
        }
        boolean wasBinding;
        synchronized (this) {
            wasBinding = binding;
            binding = false;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        // Without a remote, the next run queues its task and binds again.
        remoteService = null;
        if (wasBinding) {
            // Unbinding only when bound matters: Android throws IllegalArgumentException for a
            // connection that is not registered.
            context.unbindService(connection);
        }
    }

    /**
     * Runs the task now when bound, else queues it and binds.
     *
     * @return SyncConstant.ResultCode.SUCCESS, or the code of the failure
     */
    int run(IServiceProtocol task) {
        // Fast path without a lock; remoteService is volatile.
        if (remoteService != null) {
            return execute(task);
        }
        boolean queued;
        // Checked again under the lock: onConnected sets remoteService and empties the queue
        // inside this same lock, so a task either lands in the queue before it is drained or sees
        // the service and runs now.
        synchronized (pending) {
            queued = remoteService == null;
            if (queued) {
                pending.add(task);
            }
        }
        if (!queued) {
            return execute(task);
        }
        // SUCCESS here only means the task is queued; a failure when it runs later reaches
        // syncCallback.onServiceError.
        if (bind()) {
            return SyncConstant.ResultCode.SUCCESS;
        }
        // The whole queue is cleared, not only this task, and only this caller learns of it
        // through BIND_FAILED.
        synchronized (pending) {
            pending.clear();
        }
        return SyncConstant.ResultCode.BIND_FAILED;
    }

    private int execute(IServiceProtocol task) {
        try {
            task.execute();
            return SyncConstant.ResultCode.SUCCESS;
        } catch (TransactionTooLargeException e) {
            SyncLog.info(TAG, "transaction too large, send in pieces");
            task.sendInitialData();
            return SyncConstant.ResultCode.SUCCESS;
        } catch (RemoteException e) {
            SyncLog.error(TAG, "remote call failed: " + e.toString());
            return SyncConstant.ResultCode.REMOTE_EXCEPTION;
        }
    }

    private synchronized boolean bind() {
        // A bind already under way counts as success, so tasks that arrive while waiting for the
        // connection only join the queue.
        if (binding) {
            return true;
        }
        Intent intent = new Intent(SyncConstant.Constant.SYNC_SERVICE_ACTION);
        intent.setPackage(SyncConstant.Constant.HICLOUD_PACKAGE);
        try {
            // bindService returns false when the HiCloud service cannot be found; a
            // SecurityException, when binding is refused, is treated the same.
            binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            SyncLog.error(TAG, "bindService: " + e.getMessage());
            binding = false;
        }
        SyncLog.info(TAG, "bindService: " + binding);
        return binding;
    }

    /**
     * The callback is registered before any queued task runs, so answers to those tasks have
     * somewhere to go. If registration fails, the queue fails with one REMOTE_EXCEPTION, the
     * binding is dropped, and remoteService stays null, so the next run binds again.
     */
    void onConnected(ISyncService remote) {
        try {
            remote.registerCallback(syncType, callback);
        } catch (RemoteException e) {
            SyncLog.error(TAG, "registerCallback: " + e.toString());
            failPending(SyncConstant.ResultCode.REMOTE_EXCEPTION);
            unbind();
            return;
        }
        List<IServiceProtocol> tasks;
        synchronized (pending) {
            // The service is published and the queue taken in one locked step; the tasks then run
            // outside the lock, so remote calls do not hold it.
            remoteService = remote;
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (IServiceProtocol task : tasks) {
            int code = execute(task);
            // Each failing task is reported on its own; CloudSyncBase posts every report to its
            // handler as a failure of the running sync.
            if (code != SyncConstant.ResultCode.SUCCESS) {
                syncCallback.onServiceError(code);
            }
        }
    }

    void onDisconnected() {
        // A lost connection drops both the remote and the binding, so the next request binds
        // afresh.
        remoteService = null;
        unbind();
    }

    private void unbind() {
        boolean wasBinding;
        synchronized (this) {
            wasBinding = binding;
            binding = false;
        }
        if (wasBinding) {
            context.unbindService(connection);
        }
    }

    /**
     * One error for the whole queue, however many tasks it held; an empty queue reports nothing.
     */
    private void failPending(int code) {
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            pending.clear();
        }
        syncCallback.onServiceError(code);
    }

    private synchronized void scheduleTimeout(long delayMs) {
        // Only one timeout is outstanding at a time: a new one replaces the old.
        cancelCallbackTimeout();
        if (timer == null) {
            // The second argument makes the timer's thread a daemon, so it does not keep the
            // process alive.
            timer = new Timer("HiSyncSDK_timeout", true);
        }
        timeoutTask = new SyncEndTimerTask(connection);
        timer.schedule(timeoutTask, delayMs);
    }

    /**
     * Null before onConnected and after a disconnect or release.
     */
    static ISyncService getRemoteService(SyncService service) {
        return service.remoteService;
    }

    /**
     * The sync proxy plugin (HiCloud's new-version query and the package upload) answers on the
     * same binder as the sync service.
     */
    static ISyncService getSyncProxyPlugin(SyncService service) {
        return service.remoteService;
    }

    static SyncCallback getSyncCallback(SyncService service) {
        return service.syncCallback;
    }

    /**
     * Waits delayMs for the next event on this callback; the service it belongs to ends the sync
     * when none comes.
     */
    static void setCallbackTimeout(ISyncServiceCallback callback, long delayMs) {
        SyncService service;
        synchronized (SERVICES) {
            // A released service is no longer in the map, so its callback gets no timeout.
            service = SERVICES.get(callback.asBinder());
        }
        if (service != null) {
            service.scheduleTimeout(delayMs);
        }
    }

    static void setHicloudNewVersion(SyncService service, int version) {
        service.hicloudNewVersion = version;
    }

    static int getHicloudNewVersion(SyncService service) {
        return service.hicloudNewVersion;
    }

    static JSONObject buildStartSyncJson(SyncService service, List ctagList) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ctagList", toJsonArray(ctagList));
        return json;
    }

    static JSONObject buildDownUnstructFileJson(SyncService service, List fileList) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("fileList", toJsonArray(fileList));
        return json;
    }

    static byte[] buildEndSyncData(SyncService service, List ctagList, List syncDataList)
        throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("ctagList", toJsonArray(ctagList));
        json.put("syncDataList", toJsonArray(syncDataList));
        return json.toString().getBytes("UTF-8");
    }

    static byte[] buildEndSyncV100Data(SyncService service, List ctagList, List syncDataList, List unstructList)
        throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("ctagList", toJsonArray(ctagList));
        json.put("syncDataList", toJsonArray(syncDataList));
        json.put("unstructList", toJsonArray(unstructList));
        return json.toString().getBytes("UTF-8");
    }

    static byte[] buildSaveSyncResultData(SyncService service, List successList, List failList)
        throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("successList", toJsonArray(successList));
        json.put("failList", toJsonArray(failList));
        return json.toString().getBytes("UTF-8");
    }

    static byte[] buildUploadDataV102(SyncService service, List addList, List updateList, List deleteList,
        List fileList) throws JSONException, UnsupportedEncodingException {
        return uploadJson(102, addList, updateList, deleteList, fileList).toString().getBytes("UTF-8");
    }

    static byte[] buildUploadDataV104(SyncService service, List addList, List updateList, List deleteList,
        List fileList) throws JSONException, UnsupportedEncodingException {
        return uploadJson(104, addList, updateList, deleteList, fileList).toString().getBytes("UTF-8");
    }

    static byte[] transToMap(SyncService service, List dataList, List deleteList, List extraList)
        throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("dataList", toJsonArray(dataList));
        json.put("deleteList", toJsonArray(deleteList));
        json.put("extraList", toJsonArray(extraList));
        return json.toString().getBytes("UTF-8");
    }

    private static JSONObject uploadJson(int version, List addList, List updateList, List deleteList, List fileList)
        throws JSONException {
        JSONObject json = new JSONObject();
        json.put("version", version);
        json.put("addList", toJsonArray(addList));
        json.put("updateList", toJsonArray(updateList));
        json.put("deleteList", toJsonArray(deleteList));
        json.put("fileList", toJsonArray(fileList));
        return json;
    }

    /**
     * Strings and numbers go as they are, records as their fields' JSON.
     */
    private static JSONArray toJsonArray(List list) throws JSONException {
        JSONArray array = new JSONArray();
        // A null list still writes its key, as an empty array.
        if (list == null) {
            return array;
        }
        for (Object item : list) {
            // Nulls, strings, numbers and booleans go in as JSON values. Any other item goes
            // through Gson, so a record with a field a = 1 becomes {"a":1}. An item whose Gson
            // form is not an object, such as a nested list, makes new JSONObject throw
            // JSONException.
            if (item == null || item instanceof String || item instanceof Number || item instanceof Boolean) {
                array.put(item);
            } else {
                array.put(new JSONObject(GSON.toJson(item)));
            }
        }
        return array;
    }
}
