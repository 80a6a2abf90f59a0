/*
 * Reconciles an old and a new list of collect items against the map on a background thread. Keys
 * found only in the old list are removed through CollectManager.removeMarker. Keys found in both
 * lists are passed with their new item to addMarker, which updates existing markers in place, and
 * items found only in the new list are not added here. The lists come from the constructor, and
 * the execute arguments are ignored.
 */
package com.huawei.maps.businessbase.mark;

import android.os.AsyncTask;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.utils.CollectInfoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mark task background processing class encapsulates the marks of collection points in the database as tasks
 * and refreshes the task one by one
 */
public class HandleMarkerTask extends AsyncTask<List<CollectFullInfo>, Void, Void> {
    private static final String TAG = "HandleMarkerTask";
    public List<CollectFullInfo> newInfos;
    public List<CollectFullInfo> oldInfos;

    /**
     * Mark task
     *
     * @param newInfos collection point list
     * @param oldInfos Existing marker list
     */
    public HandleMarkerTask(List<CollectFullInfo> newInfos, List<CollectFullInfo> oldInfos) {
        this.newInfos = newInfos;
        this.oldInfos = oldInfos;
    }

    @Override
    public Void doInBackground(List<CollectFullInfo>... params) {
        long startHandleTime = System.currentTimeMillis();
        // Starts as every old key; keys that reappear in the new list are moved out, so what stays
        // is to be removed. When an old key repeats, the last item is kept.
        Map<String, CollectFullInfo> removeInfos = new HashMap<>();
        Map<String, CollectFullInfo> replaceInfos = new HashMap<>();

        for (CollectFullInfo collectInfo : oldInfos) {
            String key = CollectInfoUtil.getCollectKey(collectInfo);
            removeInfos.put(key, collectInfo);
        }

        // Find out which markers need to be removed and which need to be updated
        for (CollectFullInfo collectInfo : newInfos) {
            String key = CollectInfoUtil.getCollectKey(collectInfo);
            // Markers that need to be replaced exist in both old and new lists
            if (removeInfos.containsKey(key) || replaceInfos.containsKey(key)) {
                if (replaceInfos.containsKey(key)) {
                    CollectFullInfo tmpInfo = replaceInfos.get(key);
                    // Same priority as CollectMarkTask.putPendingInfo, except that a newer item
                    // also beats a kept flag. Example: with a kept flag and a newer plain item,
                    // the plain item replaces the flag here.
                    if (CollectInfoUtil.isFlagCollect(collectInfo)) {
                        replaceInfos.put(key, collectInfo);
                    } else if (CollectInfoUtil.isStar(collectInfo) && !CollectInfoUtil.isFlagCollect(tmpInfo)) {
                        replaceInfos.put(key, collectInfo);
                    } else if (CollectInfoUtil.isNewerThan(collectInfo, tmpInfo)) {
                        replaceInfos.put(key, collectInfo);
                    }
                } else {
                    replaceInfos.put(key, collectInfo);
                }

                removeInfos.remove(key);
            }
        }

        long endHandleTime = System.currentTimeMillis();

        LogM.logWarning(TAG, "handle marker end .. need remove marker size : " + removeInfos.size()
                + " , need replace size : " + replaceInfos.size() + " , costTime : "
                + (endHandleTime - startHandleTime) + " ms");

        // The two maps never share a key, because every key put in replaceInfos is taken out of
        // removeInfos.
        for (Map.Entry<String, CollectFullInfo> entry : removeInfos.entrySet()) {
            CollectFullInfo collect = entry.getValue();
            CollectManager.getInstance().removeMarker(CollectInfoUtil.toCollectInfo(collect));
        }

        for (Map.Entry<String, CollectFullInfo> entry : replaceInfos.entrySet()) {
            CollectFullInfo collect = entry.getValue();
            // For a key already on the map, addMarker goes to updateMarker, which redraws only
            // when folder data or the info changed.
            CollectManager.getInstance().addMarker(CollectInfoUtil.toCollectInfo(collect));
        }
        LogM.logWarning(TAG, "handle marker end ,addMarker by render costTime : "
                + (System.currentTimeMillis() - endHandleTime) + "ms");
        return null;
    }
}
