/*
 * Runs cloud-space sync for the Dropbox backend through a lazily created singleton, keeping a
 * per-type status map that shows which types are busy. checkBeforeSync allows a sync only with a
 * network, a non-empty user key, the base class's canSync and no relevant type already at "1";
 * doSync then resets the map and runs one handler per type, moving each type from "1" to "2" or
 * "3". Syncing ALL runs every handler in DataHandlerFactory's queue and reports the map to the
 * callback before and after, while FAVORITE_ADDRESS first requires FAVORITE_LIST to succeed.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.cloudspace.AbstractCloudSpaceFactory;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceSyncCallBack;
import com.huawei.maps.businessbase.cloudspace.bean.EndSyncInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.handler.AbstractDataHandler;
import com.huawei.maps.businessbase.cloudspace.dropbox.handler.DataHandlerFactory;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

public class DropboxFactory extends AbstractCloudSpaceFactory {
    /**
     * Zero-length array used only as the monitor guarding creation of the singleton.
     */
    public static final byte[] LOCK = new byte[0];

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile DropboxFactory instance = null;

    // Sync status per data type: "0" not synced, "1" syncing, "2" succeeded, "3" failed
    public ConcurrentHashMap<CloudSpaceDataType, String> syncStatus = createStatusMap();

    /**
     * Get dropbox factory instance.
     *
     * @return instance.
     */
    public static DropboxFactory getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DropboxFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public void reportSyncEnd(EndSyncInfo endSyncInfo) {
    }

    @Override
    public boolean checkBeforeSync(CloudSpaceDataType dataType) {
        if (!SystemUtil.isNetworkConnected()) {
            LogM.logWarning("DropboxFactory", " network is  unavailable , can not sync .");
            return false;
        }
        // An empty user key byte array blocks the sync.
        if (MapCloudSpaceKey.getInstance().getUserKeyBytes().length == 0) {
            LogM.logWarning("DropboxFactory", " userPublicKeyStr is invalid, can not sync.");
            return false;
        }
        if (!super.canSync()) {
            return false;
        }
        // For ALL, any type still at "1" blocks the whole sync; e.g. with SEARCH_RECORD at "2" and
        // NAV_RECORD at "1", ALL returns false, while a request for SEARCH_RECORD alone returns
        // true.
        if (CloudSpaceDataType.ALL.equals(dataType)) {
            for (Map.Entry<CloudSpaceDataType, String> entry : syncStatus.entrySet()) {
                if ("1".equals(entry.getValue())) {
                    LogM.logInfo("DropboxFactory", "dataType : " + entry.getKey().getText()
                            + " is sync , can not sync all wait next sync.");
                    return false;
                }
            }
            return true;
        } else {
            LogM.logInfo("DropboxFactory", "dataType : " + dataType.getText() + " is sync ,wait next sync.");
            return !"1".equals(syncStatus.get(dataType));
        }
    }

    @Override
    public boolean doSync(CloudSpaceDataType cloudSpaceDataType,
                          CloudSpaceSyncCallBack cloudSpaceSyncCallBack) {
        if (TracelessModeHelper.getInstance().isEnabled()) {
            LogM.logInfo("DropboxFactory", "in In incognito mode, data sync is forbidden");
            return false;
        }
        // Starts every run from a fresh map with all six types at "0", so the results of an
        // earlier run are dropped.
        syncStatus = createStatusMap();

        // Synchronize data according to the requested type and synchronize all data types
        if (CloudSpaceDataType.ALL.equals(cloudSpaceDataType)) {
            BlockingQueue<AbstractDataHandler> handlerQueue = DataHandlerFactory.createHandlerQueue();

            // Report every type as syncing before the handlers run, then report the results.
            if (cloudSpaceSyncCallBack != null) {
                // The callback receives the same map object both times, so a reference it keeps
                // also shows the updates the handlers make later.
                markAllPending(syncStatus);
                cloudSpaceSyncCallBack.onSyncResult(syncStatus);
            }
            handlerQueue.forEach(this::syncHandler);
            if (cloudSpaceSyncCallBack != null) {
                cloudSpaceSyncCallBack.onSyncResult(syncStatus);
            }
        } else if (CloudSpaceDataType.FAVORITE_ADDRESS.equals(cloudSpaceDataType)) {
            // 1. If the favorite address needs to be synchronized, you need to first synchronize the favorite list
            // 2. If the favorite list is successful, only then can the favorite address be synchronized
            // 3. If the favorite list fails to synchronize, the favorite address needs to be marked as a failed state.
            LogM.logInfo("DropboxFactory", "favorite address sync need first sync favorite list.");
            // Marked busy before the list sync starts, so a checkBeforeSync for this type made
            // meanwhile sees it as syncing.
            syncStatus.put(CloudSpaceDataType.FAVORITE_ADDRESS, "1");
            if (syncDataType(CloudSpaceDataType.FAVORITE_LIST)) {
                LogM.logInfo("DropboxFactory", " favorite list sync success ,start favorite address");
                return syncDataType(cloudSpaceDataType);
            } else {
                LogM.logWarning("DropboxFactory", " favorite list sync failed ,can not sync favorite address");
                syncStatus.put(CloudSpaceDataType.FAVORITE_ADDRESS, "3");
            }
        } else {
            return syncDataType(cloudSpaceDataType);
        }
        // Reached after the ALL branch and after a failed favorite list sync; ALL results reach
        // the caller only through the callback.
        return false;
    }

    /**
     * Applies the same status steps as syncDataType, but to a handler already taken from the
     * queue.
     */
    private void syncHandler(AbstractDataHandler handler) {
        syncStatus.put(handler.getDataType(), "1");
        boolean result = handler.canSync();

        syncStatus.put(handler.getDataType(), result ? "2" : "3");
    }

    /**
     * Sets all six known types to "1" on the given map only; syncStatus changes only when it is
     * the map passed in.
     */
    public final void markAllPending(ConcurrentHashMap<CloudSpaceDataType, String> statusMap) {
        statusMap.put(CloudSpaceDataType.SEARCH_RECORD, "1");
        statusMap.put(CloudSpaceDataType.NAV_RECORD, "1");
        statusMap.put(CloudSpaceDataType.COMMON_ADDRESS, "1");
        statusMap.put(CloudSpaceDataType.FAVORITE_ADDRESS, "1");
        statusMap.put(CloudSpaceDataType.FAVORITE_LIST, "1");
        statusMap.put(CloudSpaceDataType.FAVORITE_ROUTE_LIST, "1");
    }

    /**
     * The type stays at "1" while handler.canSync() runs, and that boolean both sets the final "2"
     * or "3" and is returned.
     */
    public final boolean syncDataType(CloudSpaceDataType dataType) {
        syncStatus.put(dataType, "1");
        AbstractDataHandler handler = DataHandlerFactory.createHandler(dataType);
        boolean result = handler.canSync();

        syncStatus.put(dataType, result ? "2" : "3");
        return result;
    }

    @Override
    public boolean isRemoteSwitchOn() {
        // Reports the remote switch as on for this backend in every case.
        return true;
    }

    /**
     * Each call returns a new map that the MapConcurrentHashMap constructor has already filled.
     */
    public final ConcurrentHashMap<CloudSpaceDataType, String> createStatusMap() {
        return new MapConcurrentHashMap<>(5);
    }

    /**
     * Map of the sync status per data type, with every type initially not synced.
     *
     * @param <K> sync type
     * @param <V> sync flag
     */
    public static class MapConcurrentHashMap<K, V> extends ConcurrentHashMap {
        private static final long serialVersionUID = 1L;

        /**
         * The initial capacity is only a sizing hint; the map still grows to hold all six entries.
         */
        public MapConcurrentHashMap(int initialCapacity) {
            super(initialCapacity);

            // Default not sync
            put(CloudSpaceDataType.SEARCH_RECORD, "0");
            put(CloudSpaceDataType.NAV_RECORD, "0");
            put(CloudSpaceDataType.COMMON_ADDRESS, "0");
            put(CloudSpaceDataType.FAVORITE_ADDRESS, "0");
            put(CloudSpaceDataType.FAVORITE_LIST, "0");
            put(CloudSpaceDataType.FAVORITE_ROUTE_LIST, "0");
        }
    }
}
