/*
 * Syncs map data with the cloud-space service through one shared CloudSync client, one data type
 * at a time. Callers enter through doSync or syncWithForce, which check incognito mode, the cloud
 * switch and login before startSync takes the next type from a FIFO queue and hands it to the
 * client with a rising order number. The client's callbacks in SyncProcessImp call back into
 * resetSyncState, doSync and reportSyncEnd, so the mutable fields here (queue, syncInProgress,
 * syncOrder, syncState, forceSync) are shared by both classes. When the queue runs dry, endSync
 * refills it, rebuilds the client, refreshes collect markers and notifies the registered end
 * callbacks.
 */
package com.huawei.maps.businessbase.cloudspace.hwcloud;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.android.hicloud.sync.logic.CloudSync;
import com.huawei.maps.app.common.utils.AsyncHandlerUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.AbstractCloudSpaceFactory;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceSyncCallBack;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceSyncEndCallBack;
import com.huawei.maps.businessbase.cloudspace.bean.EndSyncInfo;
import com.huawei.maps.businessbase.cloudspace.hwcloud.broadcast.HiCloudNetworkChangeReceiver;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.cloudspace.util.HwCloudUtil;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.manager.FavoritesMakerHelper;
import com.huawei.maps.businessbase.mark.CollectMarkTask;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

public class HwHiCloudFactory extends AbstractCloudSpaceFactory {
    private static final String TAG = "HwHiCloudFactory";

    /**
     * Monitor for the double-checked creation in getInstance; an empty array is enough because
     * only its identity is used.
     */
    public static final byte[] lock = new byte[0];

    /**
     * volatile so a thread that sees a non-null value in the unlocked check of getInstance also
     * sees the fully constructed object.
     */
    public static volatile HwHiCloudFactory instance;

    /**
     * Created lazily by registerBroadcast and kept so unregisterBroadcast can remove the same
     * object.
     */
    public HiCloudNetworkChangeReceiver networkChangeReceiver;

    /**
     * Set to null and rebuilt in checkBeforeSync and endSync, and recreated on demand by
     * ensureCloudSync, which is why methods call ensureCloudSync before using it.
     */
    public CloudSync cloudSync = null;

    /**
     * Set by startSync when it hands out a type, cleared by resetSyncState on success,
     * reportSyncEnd or endSync; while set, checkBeforeSync, shouldSync for ALL and startSync
     * refuse to start another type.
     */
    public boolean syncInProgress = false;

    /**
     * Types still to sync in this round, taken head first by startSync and refilled with the five
     * fixed types by the constructor and endSync.
     */
    public Queue<String> dataTypeQueue = new LinkedList<>();

    /**
     * CopyOnWriteArrayList iterates a snapshot, so a listener added or removed during the forEach
     * in startSync or endSync does not break the loop.
     */
    public List<CloudSpaceSyncEndCallBack> syncEndCallBacks = new CopyOnWriteArrayList<>();

    /**
     * Lets unregisterBroadcast act only after a matching registerBroadcast.
     */
    public boolean receiverRegistered = false;

    public boolean firstSync = true;

    /**
     * Order number sent with each type; rises by one per type handed to the client and goes back
     * to 1 in reportSyncEnd and endSync. Example: three types handed out in turn carry 1, 2 and 3,
     * leaving 4.
     */
    public int syncOrder = 1;

    /**
     * Starts at "0"; startSync sets "1", a successful reportSyncEnd "2" and a failed one "3".
     */
    public String syncState = "0";

    /**
     * Set by syncWithForce; lets shouldSync pass a non-ALL type even while a sync runs, stops
     * SyncProcessImp from scheduling another retry after a failure, and is cleared by endSync.
     */
    public boolean forceSync = false;

    public HwHiCloudFactory() {
        initSyncDataTypeQueue();
        ensureCloudSync();
    }

    /**
     * getInstance
     *
     * @return the shared HwHiCloudFactory
     */
    public static HwHiCloudFactory getInstance() {
        // The unlocked check skips the monitor once the instance exists; the second check inside
        // the lock stops two threads that both saw null from each building one.
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new HwHiCloudFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false when the base rules forbid syncing, the remote config switch is off, a sync is
     * running or there is no network. In the offline case it also closes this type with an empty
     * result code, rebuilds the client and registers for connectivity changes before returning
     * false.
     */
    @Override
    public boolean checkBeforeSync(CloudSpaceDataType type) {
        String syncDataType = type.name();
        if (!super.canSync()) {
            return false;
        }
        if (!HwCloudUtil.isHiCloudSyncAllowed()) {
            LogM.logAsync(TAG, "[hicloud]sync get remote config switch is close, return", false);
            return false;
        }
        ensureCloudSync();
        if (syncInProgress) {
            LogM.logAsync(TAG, "[hicloud]sync is in process, try later", false);
            return false;
        }
        if (!SystemUtil.isNetworkConnected()) {
            LogM.logAsync(TAG, "[hicloud]sync network is not connect, stop sync", false);
            List<String> syncDataTypeList = new ArrayList<>();
            syncDataTypeList.add(syncDataType);
            List<String> resultCodeList = new ArrayList<>();
            // One empty result code matches the single type in syncDataTypeList by position.
            resultCodeList.add("");
            if (!ObjectUtil.isNull(cloudSync)) {
                cloudSync.endSync("huaweimap", syncDataTypeList, resultCodeList);
            }
            cloudSync = null;
            cloudSync = new CloudSync(CommonUtil.getContext(), "huaweimap", new SyncProcessImp());
            registerBroadcast();
            return false;
        }
        return true;
    }

    public boolean isForceSync() {
        return forceSync;
    }

    /**
     * 同步数据并更改同步状态为true
     *
     * @param type     数据类型
     * @param callBack 结束同步回调
     * @return 是否已开始同步
     */
    @Override
    public boolean doSync(CloudSpaceDataType type, CloudSpaceSyncCallBack callBack) {
        if (TracelessModeHelper.getInstance().isEnabled()) {
            LogM.logInfo(TAG, "in In incognito mode, data sync is forbidden");
            return false;
        }
        // Querying the switch also stores its state in shared preferences.
        if (!isRemoteSwitchOn()) {
            return false;
        }
        // Only a logged-in user starts a sync; otherwise false is returned even when shouldSync
        // allowed it.
        if (shouldSync(type)) {
            LogM.logAsync(TAG, "[hicloud]syncRunnable syncState is true", false);
            if (AccountFactory.getAccountApi().isLoggedIn()) {
                LogM.logInfo(TAG, "[hicloud]syncRunnable check login state: login");
                startSync();
                return true;
            }
        }
        return false;
    }

    public boolean checkPermission(String permission) {
        LogM.logAsync(TAG, "[hicloud]checkPermission packageName=" + permission, false);
        ensureCloudSync();
        return CloudSync.checkPermission(CommonUtil.getContext(), permission);
    }

    /**
     * Only a returned state of 1 counts as on; a SecurityException is reported and counts as off.
     * Either way the result is stored under "switch_state" before returning.
     */
    @Override
    public boolean isRemoteSwitchOn() {
        boolean switchState = false;
        ensureCloudSync();
        try {
            int syncState = CloudSync.getSyncSwitchState(CommonUtil.getContext(), "huaweimap");
            // 1 means the sync switch is on
            if (1 == syncState) {
                switchState = true;
            } else {
                switchState = false;
            }
        } catch (SecurityException e) {
            LogM.logError(TAG, "checkSyncState SecurityException");
            MapOpeReportUtil.reportCatchExpWithErrcode("008", e, false);
        }
        MapSharedPreUtil.putBoolean("switch_state", switchState, CommonUtil.getContext());
        LogM.logAsync(TAG, "[hicloud]checkSyncState switchState = " + switchState, false);
        return switchState;
    }

    /**
     * dataSyncEnd
     *
     * @param syncInfo data type and result code of the finished sync
     */
    @Override
    public void reportSyncEnd(EndSyncInfo syncInfo) {
        String dataType = syncInfo.getDataType();
        int resultCode = syncInfo.getErrorCode();
        LogM.logAsync(TAG, "[hicloud]endSync enter dataType " + dataType + ";resultCode " + resultCode, false);
        List<String> syncDataTypeList = new ArrayList<>();
        syncDataTypeList.add(dataType);
        List<String> resultCodeList = new ArrayList<>();
        resultCodeList.add(resultCode + "");
        ensureCloudSync();
        // 上报同步结果
        cloudSync.endSync("huaweimap", syncDataTypeList, resultCodeList);
        // Closing a type resets the order counter and frees the running flag so a later doSync can
        // start again from order 1.
        syncOrder = 1;
        syncInProgress = false;
        // A non-zero code stores false under "switch_result", sends a dev-ops report and marks the
        // state failed; success stores true and unregisters the connectivity receiver that
        // checkBeforeSync registers while offline.
        if (resultCode != 0) {
            LogM.logInfo(TAG, "dataSyncEnd set sync result sp fail: ");
            MapSharedPreUtil.putBoolean("switch_result", false, CommonUtil.getContext());
            reportSyncError(resultCode, dataType);
            syncState = "3";
        } else {
            syncState = "2";
            MapSharedPreUtil.putBoolean("switch_result", true, CommonUtil.getContext());
            unregisterBroadcast();
        }
    }

    /**
     * Creates the client with a new SyncProcessImp as its callback sink only when none exists, so
     * it can be called before every use.
     */
    public final void ensureCloudSync() {
        if (null == cloudSync) {
            LogM.logAsync(TAG, "[hicloud]checkSyncState syncData cloudSync is null", false);
            cloudSync = new CloudSync(CommonUtil.getContext(), "huaweimap", new SyncProcessImp());
        }
    }

    /**
     * Hands at most one queued type to the client per call; the next type is started from
     * SyncProcessImp.setSyncState once the previous one reports success.
     */
    public final void startSync() {
        ensureCloudSync();
        if (null == cloudSync) {
            LogM.logError(TAG, "cloud sync init failed, can't sync data");
            return;
        }
        LogM.logInfo(TAG, "syncStart: IsFirstSync");
        // A logged-out user clears the running flag and nothing is taken from the queue.
        if (!AccountFactory.getAccountApi().isLoggedIn()) {
            LogM.logInfo(TAG, "[hicloud] has not login");
            syncInProgress = false;
            return;
        }
        if (syncInProgress) {
            LogM.logAsync(TAG, "[hicloud]sync is in process, try later", false);
            return;
        }
        // Removes the head of the queue; null once every queued type has been taken.
        String dataTypeFromQueue = dataTypeQueue.poll();
        LogM.logInfo(TAG, "startSyncByHicloud: " + dataTypeQueue.size());
        // Caps a round at 20 hand-offs; reportSyncEnd and endSync reset the counter to 1.
        if (syncOrder > 20) {
            LogM.logInfo(TAG, "startSyncByHicloud: sync queen is full, wait next call");
            return;
        }
        syncInProgress = true;
        syncState = "1";
        // Start listeners are told before any branch below, including the empty-queue branch that
        // ends the round.
        if (!ValidateUtil.isEmptyCollection(syncEndCallBacks)) {
            syncEndCallBacks.forEach(callBack -> notifySyncStart(callBack));
        }
        LogM.logInfo(TAG, "startSyncByHicloud: dataType " + dataTypeFromQueue + ";order " + syncOrder);
        // This type is not sent to the client: it is closed at once as a success through
        // reportSyncEnd, which also resets syncOrder and the running flag.
        if (!TextUtils.isEmpty(dataTypeFromQueue)
                && dataTypeFromQueue.equals(CloudSpaceDataType.FAVORITE_ROUTE_LIST.getText())) {
            getInstance().reportSyncEnd(new EndSyncInfo.Builder()
                    .dataType(dataTypeFromQueue)
                    .errorCode(0)
                    .build());
            return;
        }
        // An empty queue means the round is over, so endSync refills the queue and notifies end
        // listeners.
        if (TextUtils.isEmpty(dataTypeFromQueue)) {
            endSync();
            return;
        }
        // The order number travels with the type; the returned code is only logged.
        int errorCode = cloudSync.startSync("huaweimap", dataTypeFromQueue, syncOrder, 100,
                105, 1);
        // Incremented after the call so the first type of a round goes out with order 1.
        syncOrder ++;
        LogM.logInfo(TAG, "syncStart run: errorCode is: " + errorCode);
    }

    /**
     * For ALL only the running flag matters. For other types && binds tighter than ||, so the test
     * is (not running and HwCloudUtil enabled) or forceSync: a forced call passes even during a
     * sync, though startSync still refuses while syncInProgress is set.
     */
    public final boolean shouldSync(CloudSpaceDataType type) {
        boolean shouldSyncOrNot = false;
        if (CloudSpaceDataType.ALL.equals(type)) {
            shouldSyncOrNot = !syncInProgress;
        } else {
            if ((!syncInProgress) && HwCloudUtil.isEnabled() || forceSync) {
                shouldSyncOrNot = true;
            }
        }
        return shouldSyncOrNot;
    }

    /**
     * The force flag stays set until endSync clears it.
     */
    public void syncWithForce(CloudSpaceDataType type, boolean forceSync) {
        this.forceSync = forceSync;
        doSync(type, null);
    }

    public boolean hasQueuedTypes() {
        return !dataTypeQueue.isEmpty();
    }

    /**
     * Same test as hasQueuedTypes: whether any type is left in the current round.
     */
    public boolean hasPendingSync() {
        return !dataTypeQueue.isEmpty();
    }

    /**
     * Finishes a round: refilling the queue makes the next doSync start again from the first type,
     * the client is replaced, collect markers are rebuilt in the background, marker icons are
     * refreshed and end listeners are told. SyncProcessImp.manualAbort also calls it.
     */
    public void endSync() {
        initSyncDataTypeQueue();
        syncInProgress = false;
        syncOrder = 1;
        cloudSync = null;
        cloudSync = new CloudSync(CommonUtil.getContext(), "huaweimap", new SyncProcessImp());
        runCollectMarkAsync();
        FavoritesMakerHelper.getInstance().refreshMarkerIcons();
        if (!ValidateUtil.isEmptyCollection(syncEndCallBacks)) {
            syncEndCallBacks.forEach(callBack -> notifySyncEnd(callBack));
        }
        LogM.logInfo(TAG, "endSync: ");
        if (forceSync) {
            forceSync = false;
        }
    }

    public static void notifySyncStart(CloudSpaceSyncEndCallBack callBack) {
        callBack.onSyncStart();
    }

    public static void notifySyncEnd(CloudSpaceSyncEndCallBack callBack) {
        callBack.onSyncFinished();
    }

    /**
     * Queue order is sync order: search records, navigation records, common addresses, favourite
     * list, favourite addresses; clearing first keeps a refill from duplicating entries.
     */
    public final void initSyncDataTypeQueue() {
        LogM.logInfo(TAG, "initSyncDataTypeStack: ");
        dataTypeQueue.clear();
        boolean searchResult = dataTypeQueue.offer("searchrecord");
        boolean naviResult = dataTypeQueue.offer("navirecord");
        boolean commonAddressResult = dataTypeQueue.offer("commonaddress");
        boolean routeListResult = dataTypeQueue.offer("favoritelist");
        boolean routeDetailResult = dataTypeQueue.offer("favoriteaddress");
        if (!searchResult || !naviResult) {
            LogM.logError(TAG, "init data type to stack failed");
        }
        if (!commonAddressResult || !routeDetailResult || !routeListResult) {
            LogM.logError(TAG, "init data type to stack failed");
        }
    }

    /**
     * Posts the marker task to the async handler instead of running it on the caller's thread.
     */
    public final void runCollectMarkAsync() {
        if (firstSync) {
            firstSync = false;
        }
        AsyncHandlerUtil.getInstance().post(() -> runCollectMarkTask());
    }

    /**
     * Nothing is started when the local collect list is empty; otherwise the list is copied into
     * an array, the form CollectMarkTask.execute takes.
     */
    public static void runCollectMarkTask() {
        List<CollectFullInfo> collectHomeAddressInfoList =
                HiCloudOperatorManager.getInstance().getLocalMarkerCollectList();
        if (collectHomeAddressInfoList.size() > 0) {
            CollectFullInfo[] collectHomeAddressInfos = new CollectFullInfo[collectHomeAddressInfoList.size()];
            collectHomeAddressInfoList.toArray(collectHomeAddressInfos);
            CollectMarkTask markTask = new CollectMarkTask();
            markTask.execute(collectHomeAddressInfos);
        }
    }

    /**
     * Listens for connectivity changes; the receiver object is reused across calls and the
     * registered flag is set before registering.
     */
    public final void registerBroadcast() {
        LogM.logAsync(TAG, "[hicloud]registerBroadcast enter", false);
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new HiCloudNetworkChangeReceiver();
        }
        receiverRegistered = true;
        CommonUtil.getContext().registerReceiver(networkChangeReceiver, filter);
    }

    /**
     * Clearing the flag before unregistering makes a second call do nothing.
     */
    public final void unregisterBroadcast() {
        LogM.logAsync(TAG, "[hicloud]unRegisterBroadcast enter", false);
        if (networkChangeReceiver != null) {
            if (receiverRegistered) {
                receiverRegistered = false;
                CommonUtil.getContext().unregisterReceiver(networkChangeReceiver);
            }
        }
    }

    /**
     * Sends a dev-ops event carrying the result code as text and the data type.
     */
    public final void reportSyncError(int resultCode, String dataType) {
        LogM.logError(TAG, "report sync Error Message resultCode " + resultCode + ";dataType " + dataType);
        MapDevOpsReport.newBuilder("app_cloud_operation_error").setErrorCode(String.valueOf(resultCode))
                .setAppCloudDataType(dataType).build().dispatchReport();
    }

    /**
     * Called by SyncProcessImp.setSyncState when the client finishes a type. Only a zero code with
     * a non-empty type clears the running flag here; types outside the five listed run no
     * post-processing, and after a failure the flag stays set until reportSyncEnd.
     */
    public void resetSyncState(EndSyncInfo syncInfo) {
        String dataType = syncInfo.getDataType();
        int resultCode = syncInfo.getErrorCode();
        LogM.logInfo(TAG, "resetSyncState: dataType " + dataType + ";resultcode " + resultCode);
        LogM.logInfo(TAG, "dataTypeFromQueue isSyncEnd: " + hasPendingSync());
        //Process after pulling specific cloud space data
        if (resultCode == 0 && !TextUtils.isEmpty(dataType)) {
            switch (dataType) {
                case "searchrecord":
                    HiCloudOperatorManager.getInstance().updateRecordsAfterSync();
                    break;

                case "navirecord":
                    HiCloudOperatorManager.getInstance().updateNaviRecordsAfterSync();
                    break;

                case "commonaddress":
                    HiCloudOperatorManager.getInstance().updateCommonAddressGuidAfterSync();
                    break;

                case "favoritelist":
                    HiCloudOperatorManager.getInstance().updateCollectFolderAfterSync();
                    break;

                case "favoriteaddress":
                    HiCloudOperatorManager.getInstance().updateCollectAfterSync();
                    break;
                default:
                    break;
            }
            syncInProgress = false;
        }
    }
}
