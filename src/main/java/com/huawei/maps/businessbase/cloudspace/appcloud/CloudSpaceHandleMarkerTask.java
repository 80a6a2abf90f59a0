/*
 * Reconciles collected-place markers on the map on an AsyncTask background thread, using the three
 * lists given to the constructor rather than the execute arguments. Every entry is keyed by
 * CollectInfoUtil.getCollectKey. Cloud entries with no matching current entry are removed, current
 * entries matching a cloud key are re-added, and deduplicated local entries are added unless a
 * current entry with the same key outranks them. Rank is flag-collect first, then star, then
 * newer. CollectManager is called only after all three maps are built.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud;

import android.os.AsyncTask;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.utils.CollectInfoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudSpaceHandleMarkerTask extends AsyncTask<List<CollectFullInfo>, Void, Void> {

    private static final String TAG = "CloudSpaceHandleMarkerTask";

    public List<CollectFullInfo> currentList;

    public List<CollectFullInfo> cloudList;

    public List<CollectFullInfo> localList;

    public CloudSpaceHandleMarkerTask(List<CollectFullInfo> currentList,
                                      List<CollectFullInfo> cloudList, List<CollectFullInfo> localList) {
        this.currentList = currentList;
        this.cloudList = cloudList;
        this.localList = localList;
    }

    /**
     * The varargs parameter is ignored; the result is null and all effects are marker calls.
     */
    @Override
    public Void doInBackground(List<CollectFullInfo>... lists) {
        long startTime = System.currentTimeMillis();
        Map<String, CollectFullInfo> needRemoveMarkerMap = new HashMap<>();

        Map<String, CollectFullInfo> needAddMarkerMap = new HashMap<>();

        Map<String, CollectFullInfo> needReplaceMap = new HashMap<>();

        /**
         * 先把云端列表的所有点都添加进remove map里面，后续和现有marker匹配上的点会从中移除
         */
        for (CollectFullInfo collectInfo : cloudList) {
            // Cloud entries sharing a key collapse to the last one in the list.
            needRemoveMarkerMap.put(CollectInfoUtil.getCollectKey(collectInfo), collectInfo);
        }

        /**
         * 处理本地点，排重处理, 本地处理很多次，记得保留最新的，比如说一个特殊点。
         */
        for (CollectFullInfo collectInfo : localList) {
            String key = CollectInfoUtil.getCollectKey(collectInfo);
            // For duplicate local keys the stored entry is replaced by a flag-collect, by a star
            // when the stored one is not flag-collect, or by a newer one when the stored one is
            // not flag-collect. Example: starred A then flagged B gives B; flagged A then newer
            // plain B keeps A.
            if (!needAddMarkerMap.containsKey(key)) {
                needAddMarkerMap.put(key, collectInfo);
            } else {
                CollectFullInfo temp =
                        needAddMarkerMap.get(key);
                if (CollectInfoUtil.isFlagCollect(collectInfo)) {
                    needAddMarkerMap.put(key, collectInfo);
                } else if (CollectInfoUtil.isStar(collectInfo) && !CollectInfoUtil.isFlagCollect(temp)) {
                    needAddMarkerMap.put(key, collectInfo);
                } else if (!CollectInfoUtil.isFlagCollect(temp) && CollectInfoUtil.isNewerThan(collectInfo, temp)) {
                    needAddMarkerMap.put(key, collectInfo);
                }
            }
        }

        /*
         * 为了防止marker 重合，现有的marker 需要过一遍有没有属于语境类型的点。
         * 属于语境就得删除掉，不属于语境就是添加到地图上。
         */
        for (CollectFullInfo collectInfo : currentList) {
            String key = CollectInfoUtil.getCollectKey(collectInfo);
            /*
             * 语境里面有这个点，需要排重。
             */
            if (needRemoveMarkerMap.containsKey(key)) {
                if (needReplaceMap.containsKey(key)) {
                    CollectFullInfo temp =
                            needRemoveMarkerMap.get(key);
                    if (CollectInfoUtil.isFlagCollect(collectInfo)) {
                        needReplaceMap.put(key, collectInfo);
                    } else if (CollectInfoUtil.isStar(collectInfo) && !CollectInfoUtil.isFlagCollect(temp)) {
                        needReplaceMap.put(key, collectInfo);
                    } else if (CollectInfoUtil.isNewerThan(collectInfo, temp)) {
                        needReplaceMap.put(key, collectInfo);
                    }
                } else {
                    needReplaceMap.put(key, collectInfo);
                }
                // Dropping the key keeps that cloud marker from removal; a later current entry
                // with the same key then falls to the else branch.
                needRemoveMarkerMap.remove(key);
            } else {
                // A current entry absent from the cloud is never added itself; if it outranks the
                // local entry by the same rules, that local entry is dropped so no duplicate
                // marker is drawn.
                if (needAddMarkerMap.containsKey(key)) {
                    CollectFullInfo temp =
                            needAddMarkerMap.get(key);
                    if (CollectInfoUtil.isFlagCollect(collectInfo)) {
                        needAddMarkerMap.remove(key);
                    } else if (CollectInfoUtil.isStar(collectInfo) && !CollectInfoUtil.isFlagCollect(temp)) {
                        needAddMarkerMap.remove(key);
                    } else if (!CollectInfoUtil.isFlagCollect(temp) && CollectInfoUtil.isNewerThan(collectInfo, temp)) {
                        needAddMarkerMap.remove(key);
                    }

                }
            }
        }

        long endTime = System.currentTimeMillis();
        LogM.logWarning(TAG, "handle marker end .. need remove marker size : " + needRemoveMarkerMap.size()
                + " , need replace size : " + needReplaceMap.size() + ", need add marker size : " + needAddMarkerMap.size()
                + " , costTime : " + (endTime - startTime) + " ms");

        // Removals run before the two add passes; order within each pass follows HashMap
        // iteration, which is unspecified.
        for (Map.Entry<String, CollectFullInfo> entry : needRemoveMarkerMap.entrySet()) {
            CollectManager.getInstance().removeMarker(CollectInfoUtil.toCollectInfo(entry.getValue()));
        }
        for (Map.Entry<String, CollectFullInfo> entry : needReplaceMap.entrySet()) {
            CollectManager.getInstance().addMarker(CollectInfoUtil.toCollectInfo(entry.getValue()));
        }
        for (Map.Entry<String, CollectFullInfo> entry : needAddMarkerMap.entrySet()) {
            CollectManager.getInstance().addMarker(CollectInfoUtil.toCollectInfo(entry.getValue()));
        }

        // Measured from startTime, so this duration includes reconciliation as well as the marker
        // calls.
        long addTime = System.currentTimeMillis();
        LogM.logWarning(TAG, "handle marker end ,addMarker by render costTime : " + (addTime - startTime) + "ms");

        return null;
    }
}
