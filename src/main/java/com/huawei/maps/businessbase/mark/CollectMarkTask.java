/*
 * Turns a batch of stored collect items into map markers on a background thread. doInBackground
 * keeps one item per collect key in pendingInfos through putPendingInfo, then addMarkersToMap
 * passes each kept item to CollectManager.addMarker. While navigation or guidance runs, or when
 * the route is locked, all markers are hidden again, and a re-selection is posted for the item
 * whose key matches the selected title. Nothing is done when no items are passed or when the
 * hashed account id is empty.
 */
package com.huawei.maps.businessbase.mark;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.utils.CollectInfoUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.common.utils.ExecutorUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The mark task background processing class encapsulates the collection point mark in the database
 * as a task and refreshes it to start the task
 */
public class CollectMarkTask extends AsyncTask<CollectFullInfo, Void, Void> {
    private static final String TAG = "CollectMarkTask";
    /**
     * The kept item per collect key for this run; it is filled completely before any marker is
     * added, so duplicates are resolved first.
     */
    public Map<String, CollectFullInfo> pendingInfos = new HashMap<>();

    /**
     * Hides all collect markers
     */
    public static void hideMarkers() {
        // Posted once the batch is added while the route is locked.
        CollectManager.getInstance().setMarkersVisible(false);
    }

    @Override
    public Void doInBackground(CollectFullInfo... params) {
        LogM.logWarning(TAG, "CollectMarkTask start");
        if (ObjectUtil.isNull(params) || params.length == 0) {
            LogM.logError(TAG, "params is null or size is 0, do not need handle");
            return null;
        }

        // An empty hashed account id stops the task before any item is looked at.
        String accountId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        if (TextUtils.isEmpty(accountId)) {
            LogM.logDebug(TAG, "user is null");
            return null;
        }

        long startHandleTime = System.currentTimeMillis();
        for (CollectFullInfo collectInfo : params) {
            String key = CollectInfoUtil.getCollectKey(collectInfo);
            // Duplicate keys within the batch are resolved here, so each key reaches
            // CollectManager once.
            putPendingInfo(collectInfo, key);
        }

        long endHandleTime = System.currentTimeMillis();

        LogM.logWarning(TAG, "handle marker end .. need add marker size : " + pendingInfos.size()
                + " , costTime : " + (endHandleTime - startHandleTime) + " ms");

        addMarkersToMap();

        long endRendOfMarkerTime = System.currentTimeMillis();

        LogM.logDebug(TAG, "add marker render cost : " + (endRendOfMarkerTime - endHandleTime) + " ms");

        return null;
    }

    public final void addMarkersToMap() {
        if (pendingInfos.size() > 0) {
            long startTime = System.currentTimeMillis();
            for (Map.Entry<String, CollectFullInfo> entry : pendingInfos.entrySet()) {
                CollectFullInfo collect = entry.getValue();
                LogM.logWarning(TAG, "showMarker in map doInBackground");
                // A ClassCastException from converting or adding one item is logged, and the loop
                // goes on with the next item.
                try {
                    CollectManager.getInstance().addMarker(CollectInfoUtil.toCollectInfo(collect));
                } catch (ClassCastException ccE) {
                    LogM.logError(TAG, "addMarker info error");
                }

                // Checked after every add so that markers added during navigation do not stay
                // shown.
                if (NaviStateManager.isGuidanceActive() || NaviStateManager.isNaviStarted()) {
                    CollectManager.getInstance().setMarkersVisible(false);
                }

                // Posted for each item, but only the item whose key matches the selected title has
                // any effect.
                ExecutorUtils.post(() -> refreshSelectedMarker(collect));
            }
            long cost = System.currentTimeMillis() - startTime;
            LogM.logDebug(TAG, "addMarker time:" + cost);
            if (MapHelper.getInstance().isRouteLocked()) {
                ExecutorUtils.post(CollectMarkTask::hideMarkers);
            }
        }
    }

    /**
     * For a repeated key, a flag item always wins, and a star item wins unless the kept one is a
     * flag. Otherwise the newer item wins unless the kept one is a flag, and the kept item stays
     * when neither applies.
     */
    public final void putPendingInfo(CollectFullInfo collectInfo, String key) {
        // Example: if the kept item is a flag and the new one a star, the star and newer branches
        // both fail on the flag, so the flag stays and its update time is logged.
        if (!pendingInfos.containsKey(key)) {
            pendingInfos.put(key, collectInfo);
        } else {
            CollectFullInfo tmpInfo = pendingInfos.get(key);
            if (CollectInfoUtil.isFlagCollect(collectInfo)) {
                pendingInfos.put(key, collectInfo);
            } else if (CollectInfoUtil.isStar(collectInfo) && !CollectInfoUtil.isFlagCollect(tmpInfo)) {
                pendingInfos.put(key, collectInfo);
            } else if (!CollectInfoUtil.isFlagCollect(tmpInfo) && CollectInfoUtil.isNewerThan(collectInfo, tmpInfo)) {
                pendingInfos.put(key, collectInfo);
            } else {
                LogM.logDebug(TAG, "ParentShowTime:" + pendingInfos.get(key).getUpdateTime());
            }
        }
    }

    /**
     * Handles a null key. Running selectMarker again with the same title hides the selected
     * place's marker, so it ends hidden even after being re-added.
     */
    public static void refreshSelectedMarker(CollectFullInfo collectFullInfo) {
        String collectKey = CollectInfoUtil.getCollectKey(collectFullInfo);
        if (collectKey != null && collectKey.equals(MapHelper.getInstance().getPoiTitle())) {
            CollectManager.getInstance().selectMarker(MapHelper.getInstance().getPoiTitle());
        }
    }
}
