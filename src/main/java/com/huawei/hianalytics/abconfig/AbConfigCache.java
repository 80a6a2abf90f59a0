package com.huawei.hianalytics.abconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last AB config reply: stored as text in the "com.huawei.abtestconfig" preferences under the
 * app's key, and kept parsed in memory until a new reply is stored or the stored one is removed.
 */
public class AbConfigCache {
    public static volatile AbConfigCache instance;

    public final Context context;

    /**
     * Parsed reply under "cacheResponseMapKey"; removed when a new reply is stored.
     */
    public final Map<String, AbConfigResponse> memoryCache = new ConcurrentHashMap<>();

    public AbConfigCache(Context context) {
        this.context = context;
    }

    public static String getCacheKey(Context context) {
        return "abConfigResponse_" + context.getPackageName();
    }

    /**
     * The stored reply, parsed once and kept in memory; null when none is stored or the stored
     * text does not parse.
     */
    public synchronized AbConfigResponse getCachedResponse() {
        SharedPreferences preferences = context.getSharedPreferences("com.huawei.abtestconfig", Context.MODE_PRIVATE);
        String text = preferences.getString(getCacheKey(context), "");
        if (TextUtils.isEmpty(text)) {
            // cleared (clearAll): the parsed copy goes too
            memoryCache.remove("cacheResponseMapKey");
            return null;
        }
        AbConfigResponse response = memoryCache.get("cacheResponseMapKey");
        if (response != null) {
            return response;
        }
        response = AbConfigHelper.parseResponse(text);
        if (response != null) {
            memoryCache.put("cacheResponseMapKey", response);
        }
        return response;
    }

    /**
     * The experiments of the cached reply; empty when there is none.
     */
    public synchronized List<AbInfoModel> getAbInfoList() {
        List<AbInfoModel> list = new ArrayList<>();
        AbConfigResponse response = getCachedResponse();
        if (response == null || response.result == null || response.result.expConfigs == null) {
            return list;
        }
        for (AbConfigParam param : response.result.expConfigs) {
            list.add(new AbInfoModel(param.layerId, param.strategyId, param.bucketId));
        }
        return list;
    }
}
