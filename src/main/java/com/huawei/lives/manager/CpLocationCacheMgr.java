/*
 * Keeps, per service id, the time a location request was last made, and mirrors the map to shared
 * preferences as one JSON string so it survives restarts. Readers go through getLastRequestTime,
 * which first calls initMapData. initMapData loads the stored map once per process. When the map
 * then holds over 200 entries, it drops records older than 48 hours and writes the pruned map
 * back. saveLocationRequest updates the in-memory map and rewrites the whole JSON string on every
 * call.
 */
package com.huawei.lives.manager;

import android.text.TextUtils;

import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.SafeUnBox;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class CpLocationCacheMgr {

    /**
     * Maps service id to request time in milliseconds. ConcurrentHashMap rejects null keys, which
     * is why getLastRequestTime screens out a null id before the lookup.
     */
    public final ConcurrentHashMap<String, Long> locationRequests =
            new ConcurrentHashMap<>();

    public static final CpLocationCacheMgr INSTANCE = new CpLocationCacheMgr();

    /**
     * Becomes true on the first initMapData call even when nothing was stored, so the preference
     * string is read at most once.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 保存定位记录
     * @param spServiceId spServiceId
     * @param reqLocTime 请求定位的时间
     */
    public void saveLocationRequest(String spServiceId, long reqLocTime) {
        locationRequests.put(spServiceId, reqLocTime);
        LivesSpManager.getInstance().setCpRequestLocationList(JSONUtils.toJsonString(locationRequests));
    }

    /**
     * 获取上一次请求的时间
     * @param spServiceId spServiceId
     * @return 上次请求的时间， 0表示没有请求过
     */
    public long getLastRequestTime(String spServiceId) {
        initMapData();
        // Returns 0 for a null id, an unknown id or a null stored value.
        return spServiceId == null ? 0 : locationRequests.containsKey(spServiceId) ?
                SafeUnBox.longOrDefault(locationRequests.get(spServiceId), 0) : 0;
    }

    /**
     * 初始化map数据
     */
    public final void initMapData() {
        // compareAndSet lets only one caller do the load, even when several threads call at the
        // same time.
        if (initialized.compareAndSet(false, true)) {
            String cpReqLocationRecord = LivesSpManager.getInstance().getCpRequestLocationList();
            if (TextUtils.isEmpty(cpReqLocationRecord)) {
                Logger.debug("CpLocationCacheMgr", "initMapData cpReqLocationRecord is null.");
                return;
            }
            Map<String, Long> cpLocationMap = JSONUtils.parseMap(cpReqLocationRecord, String.class, Long.class);
            locationRequests.putAll(cpLocationMap);
            int size = locationRequests.size();
            Logger.debug("CpLocationCacheMgr", "initMapData mLocationRequest size " + size);

            long reqTime = System.currentTimeMillis();
            // Pruning runs only above 200 entries, so a smaller map keeps its stale records.
            // 172800000 ms is 48 × 3,600,000. An entry saved 50 hours ago (180,000,000 ms) is
            // removed, and one saved 47 hours ago stays.
            if (size > 200) {
                Set<Map.Entry<String, Long>> entrySet = locationRequests.entrySet();
                Iterator<Map.Entry<String, Long>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Long> entry = iterator.next();
                    long lastReqTimeTmp = SafeUnBox.longOrDefault(entry.getValue(), 0);
                    // 超过48小时的记录视为失效
                    if (reqTime - lastReqTimeTmp > 172800000L) {
                        iterator.remove();
                    }
                }
                Logger.debug("CpLocationCacheMgr", "initMapData after remove invalid data, size "
                        + locationRequests.size());
                LivesSpManager.getInstance().setCpRequestLocationList(JSONUtils.toJsonString(locationRequests));
            }
        }
    }

    public static CpLocationCacheMgr getInstance() {
        return INSTANCE;
    }
}
