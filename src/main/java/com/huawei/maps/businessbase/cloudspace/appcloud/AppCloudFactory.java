/*
 * Runs cloud-space sync for the app's saved-data categories and tracks each category's progress in
 * string-status maps held by a double-checked singleton. checkBeforeSync refuses a sync in
 * traceless mode, without network, login or privacy consent, with an empty user key, or while a
 * conflicting category is marked "1". doSync does none of those checks itself: it resets
 * syncStatusMap, runs one handler per category (or every handler for ALL), and stores "1" while a
 * type runs and "2" or "3" afterwards. Favorite addresses sync only after a successful
 * favorite-list sync, and hasSyncStatusMap keeps "1" for each type that syncDataType completed
 * successfully.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud;

import static com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType.ALL;
import static com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType.COMMON_ADDRESS;
import static com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType.FAVORITE_ADDRESS;
import static com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType.FAVORITE_LIST;
import static com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType.FAVORITE_ROUTE_LIST;
import static com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType.NAV_RECORD;
import static com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType.SEARCH_RECORD;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.cloudspace.AbstractCloudSpaceFactory;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceSyncCallBack;
import com.huawei.maps.businessbase.cloudspace.appcloud.handler.AbstractAppCloudDataHandler;
import com.huawei.maps.businessbase.cloudspace.appcloud.handler.AppCloudHandlerFactory;
import com.huawei.maps.businessbase.cloudspace.bean.EndSyncInfo;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.manager.FavoritesMakerHelper;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

public class AppCloudFactory extends AbstractCloudSpaceFactory {
    private static final String TAG = "AppCloudFactory";

    /**
     * Status codes stored as map values; OPEN_SUCCESS is never stored here and is only accepted by
     * isSyncSuccess as a handler result meaning success.
     */
    private static final String SYNCING = "1";

    private static final String SYNC_SUCCESS = "2";

    private static final String SYNC_FAILED = "3";

    private static final String OPEN_SUCCESS = "5";

    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a reference
     * to a partly constructed object.
     */
    public static volatile AppCloudFactory instance;

    /**
     * Zero-length array used only as the monitor for creating the singleton.
     */
    public static final byte[] lock = new byte[0];

    /**
     * 语境中同一类型的操作，只允许一个存在，重复的操作抛弃
     */
    public ConcurrentHashMap<CloudSpaceDataType, String> syncStatusMap = createStatusMap();

    /**
     * Starts with "0" for the six categories via the constructor; syncDataType sets a type to "1"
     * on success, and only initHasSyncStatus writes "0" again.
     */
    public ConcurrentHashMap<CloudSpaceDataType, String> hasSyncStatusMap = new ConcurrentHashMap<>();

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static AppCloudFactory getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppCloudFactory();
                }
            }
        }

        return instance;
    }

    public AppCloudFactory() {
        initHasSyncStatus();
    }

    /**
     * Used for ALL: marks the type "1", then replaces it with "2" or "3" from the handler's
     * status; unlike syncDataType it leaves hasSyncStatusMap unchanged.
     */
    private void updateStatusByHandler(AbstractAppCloudDataHandler handler) {
        CloudSpaceDataType dataType = handler.getDataType();
        syncStatusMap.put(dataType, SYNCING);
        String syncStatus = handler.getSyncStatus();
        syncStatusMap.put(handler.getDataType(), isSyncSuccess(syncStatus) ? SYNC_SUCCESS : SYNC_FAILED);
    }

    /**
     * After the environment checks, the conflict rule depends on the type: ALL is refused if any
     * entry is "1", FAVORITE_ADDRESS if it or FAVORITE_LIST is "1", and other types only if their
     * own entry is "1". Example: with NAV_RECORD at "1", ALL returns false while SEARCH_RECORD
     * returns true.
     */
    @Override
    public boolean checkBeforeSync(CloudSpaceDataType type) {
        boolean isInTracelessMode = TracelessModeHelper.getInstance().isEnabled();
        if (isInTracelessMode) {
            LogM.logWarning(TAG, "in In incognito mode, data sync is forbidden");
            return false;
        }
        if (!SystemUtil.isNetworkConnected()) {
            LogM.logError(TAG, " network is  unavailable , can not sync .");
            return false;
        }
        if (!AccountFactory.getAccountApi().isLoggedIn()) {
            LogM.logWarningFlagged(TAG, "[cloudspace]has not Login, stop sync", false);
            return false;
        }
        // Sync stops only when both privacy sources report unread; either one being true lets it
        // continue.
        if (!ServicePermission.isPrivacyRead() && !ServicePermission.isPrivacyReadFromSP()) {
            LogM.logWarning(TAG, "Privacy page is not read. Stop sync.");
            return false;
        }
        // An empty user key byte array stops the sync before any status is checked.
        if (MapCloudSpaceKey.getInstance().getUserKeyBytes().length == 0) {
            LogM.logError(TAG, " userPublicKeyStr is invalid, can not sync.");
            return false;
        }

        boolean canNotSync = false;

        if (ALL.equals(type)) {
            for (Map.Entry<CloudSpaceDataType, String> entry : syncStatusMap.entrySet()) {
                if (SYNCING.equals(entry.getValue())) {
                    LogM.logWarning(TAG, "dataType : " + entry.getKey().getText() + " is sync " +
                            ", can not sync all wait next sync.");
                    canNotSync = true;
                    break;
                }
            }
        } else if (FAVORITE_ADDRESS.equals(type)) {
            if (SYNCING.equals(syncStatusMap.get(FAVORITE_LIST))
                    || SYNCING.equals(syncStatusMap.get(type))) {
                canNotSync = true;
            }
            if (canNotSync) {
                LogM.logWarning(TAG,
                        "dataType : favoritelist or favoriteaddress  is sync ,favoriteaddress wait next sync.");
            }

        } else {
            canNotSync = SYNCING.equals(syncStatusMap.get(type));
            if (canNotSync) {
                LogM.logWarning(TAG, "dataType : " + type.getText() + " is sync ,wait next sync.");
            }
        }

        return !canNotSync;
    }

    /**
     * Assigning a new all-"0" map, rather than clearing the old one, leaves any map reference a
     * callback already holds with its previous values.
     */
    @Override
    public boolean doSync(CloudSpaceDataType type, CloudSpaceSyncCallBack callBack) {
        /**
         * 重置状态
         */
        syncStatusMap = createStatusMap();
        // The ALL branch never assigns result, so it returns false whatever the handlers report;
        // per-type outcomes reach the caller only through the callback map.
        boolean result = false;

        if (ALL.equals(type)) {
            BlockingQueue<AbstractAppCloudDataHandler> handlers = AppCloudHandlerFactory.createHandlers();
            if (callBack != null) {
                // The callback first sees all six categories as "1", then, after every handler
                // ran, the same map object with final states.
                setAllSyncing(syncStatusMap);
                callBack.onSyncResult(this.syncStatusMap);
            }
            // forEach walks the queue without taking handlers out of it, processing them in the
            // queue's iteration order.
            handlers.forEach(this::updateStatusByHandler);
            if (callBack != null) {
                callBack.onSyncResult(this.syncStatusMap);
            }
        } else if (FAVORITE_ADDRESS.equals(type)) {
            LogM.logWarning(TAG,
                    "favorite address sync need first sync favorite list.");
            // A failed favorite-list sync leaves FAVORITE_ADDRESS at "0" in the reset map, because
            // its handler is never created.
            if (syncDataType(FAVORITE_LIST)) {
                LogM.logWarning(TAG,
                        " favorite list sync success ,start favorite address");
                result = syncDataType(type);
            } else {
                LogM.logError(TAG,
                        " favorite list sync failed ,can not sync favorite address");
                result = false;
            }
        } else {
            result = syncDataType(type);
        }
        // Runs after every branch, including failed and ALL syncs.
        FavoritesMakerHelper.getInstance().refreshHomeAndCompany();
        return result;
    }

    /**
     * Fills the six concrete categories; ALL itself never gets an entry.
     */
    public final void setAllSyncing(ConcurrentHashMap<CloudSpaceDataType, String> map) {
        map.put(SEARCH_RECORD, SYNCING);
        map.put(NAV_RECORD, SYNCING);
        map.put(COMMON_ADDRESS, SYNCING);
        map.put(FAVORITE_LIST, SYNCING);
        map.put(FAVORITE_ADDRESS, SYNCING);
        map.put(FAVORITE_ROUTE_LIST, SYNCING);
    }


    public final void initHasSyncStatus() {
        hasSyncStatusMap.put(SEARCH_RECORD, "0");
        hasSyncStatusMap.put(NAV_RECORD, "0");
        hasSyncStatusMap.put(COMMON_ADDRESS, "0");
        hasSyncStatusMap.put(FAVORITE_LIST, "0");
        hasSyncStatusMap.put(FAVORITE_ADDRESS, "0");
        hasSyncStatusMap.put(FAVORITE_ROUTE_LIST, "0");
    }

    /**
     * A null status returns false, since equals is called on the constants.
     */
    public final boolean isSyncSuccess(String status) {
        return SYNC_SUCCESS.equals(status) || OPEN_SUCCESS.equals(status);
    }

    /**
     * Creates a fresh handler for the type, records its result in both maps and logs the elapsed
     * milliseconds; it does not notify any callback.
     */
    public final boolean syncDataType(CloudSpaceDataType type) {
        long startTime = System.currentTimeMillis();
        syncStatusMap.put(type, SYNCING);
        String syncStatus =
                AppCloudHandlerFactory.createHandler(type).getSyncStatus();
        LogM.logWarning(TAG, "dataType: " + type.getText() + " , syncStatus : " + syncStatus);

        if (isSyncSuccess(syncStatus)) {
            hasSyncStatusMap.put(type, "1");
            LogM.logWarning(TAG, " dataType : " + type.getText() + "  has sync ,set syncing status " + "hasSync...");
        }
        syncStatusMap.put(type, isSyncSuccess(syncStatus) ? SYNC_SUCCESS : SYNC_FAILED);
        LogM.logWarning(TAG, "dataSync Type: " + type.getText() + " ,cost : " + (System.currentTimeMillis() - startTime) + " ms");
        return isSyncSuccess(syncStatus);
    }

    @Override
    public boolean isRemoteSwitchOn() {
        return false;
    }


    @Override
    public void reportSyncEnd(EndSyncInfo info) {
    }

    /**
     * Raw ConcurrentHashMap subclass pre-filled with "0" for the six categories, so a fresh status
     * map already reports every category as not started.
     */
    public static class MapConcurrentHashMap<K, V> extends ConcurrentHashMap {
        private static final long serialVersionUID = 1L;

        public MapConcurrentHashMap(int inintCapacity) {
            super(inintCapacity);
            put(SEARCH_RECORD, "0");
            put(NAV_RECORD, "0");
            put(COMMON_ADDRESS, "0");
            put(FAVORITE_LIST, "0");
            put(FAVORITE_ADDRESS, "0");
            put(FAVORITE_ROUTE_LIST, "0");
        }
    }

    /**
     * The capacity 5 is only an initial size hint; the six entries put by the constructor still
     * fit because the map resizes.
     */
    public final ConcurrentHashMap<CloudSpaceDataType, String> createStatusMap() {
        return new MapConcurrentHashMap(5);
    }

    public ConcurrentHashMap<CloudSpaceDataType, String> getHasSyncStatusMap() {
        return hasSyncStatusMap;
    }
}
