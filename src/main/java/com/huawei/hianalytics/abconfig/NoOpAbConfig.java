/*
 * Serves as the default AbConfigService held by AbConfigManager until initAbConfig installs an
 * AbConfigImpl. Every method ignores its arguments, so events are dropped and nothing is scheduled
 * or stored.
 */
package com.huawei.hianalytics.abconfig;

import com.huawei.hianalytics.process.HiAnalyticsInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * AB config NoOp implement
 */
public class NoOpAbConfig implements AbConfigService{
    @Override
    public void startCollector(long collectTime) {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void reportNow() {

    }

    @Override
    public List<AbInfoModel> getAbConfigInfo() {
        // Returns a new empty list on each call, the same result AbConfigImpl gives when reading
        // the cache fails.
        return new ArrayList<>();
    }

    @Override
    public void onEventWithAbInfo(int logType, String eventName, Map<String, String> value, boolean isMergeCacheAb) {

    }

    @Override
    public void onStreamEventWithAbInfo(int logType, String eventName, Map<String, String> value, boolean isMergeCacheAb) {

    }

    @Override
    public String getValueAsString(String paramkey, String defaultParam) {
        // Hands back the caller's default unchanged, so getValueAsString behaves as if no
        // experiment config exists.
        return defaultParam;
    }

    @Override
    public void onEventWithAbInfoJsonObj(int logType, String eventName, JSONObject value, boolean isMergeCacheAb) {

    }

    @Override
    public void onStreamEventWithAbInfoJsonObj(int logType, String eventName, JSONObject value, boolean isMergeCacheAb) {

    }

    @Override
    public void saveCloudAbConfigInfo(List<AbInfoModel> abInfoModelList) {

    }

    @Override
    public HiAnalyticsInstance getAnalyticsInstance() {
        // Returns null, so callers must check the result before using it as an instance.
        return null;
    }
}
