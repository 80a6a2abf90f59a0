/*
 * Contract for the AB test calls: starting collection, controlling the cache and reporting,
 * reading the user's experiments and parameter values, and logging events with AB info attached,
 * either from a map or from a JSON object.
 */
package com.huawei.hianalytics.abconfig;

import com.huawei.hianalytics.process.HiAnalyticsInstance;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * What HiAnalyticsAbConfig hands its calls to: NoOpAbConfig until initAbConfig installs an
 * AbConfigImpl.
 */
public interface AbConfigService {
    void startCollector(long collectTime);

    void clearCache();

    void reportNow();

    List<AbInfoModel> getAbConfigInfo();

    void onEventWithAbInfo(int logType, String eventName, Map<String, String> value, boolean isMergeCacheAb);

    void onStreamEventWithAbInfo(int logType, String eventName, Map<String, String> value, boolean isMergeCacheAb);

    /**
     * defaultParam is what the caller gets back when no experiment value applies, for example when
     * HAAbConfigOptions.enableAb is off.
     */
    String getValueAsString(String paramkey, String defaultParam);

    void onEventWithAbInfoJsonObj(int logType, String eventName, JSONObject value, boolean isMergeCacheAb);

    void onStreamEventWithAbInfoJsonObj(int logType, String eventName, JSONObject value, boolean isMergeCacheAb);

    /**
     * Takes the experiment list as AbInfoModel entries of layer, strategy and bucket.
     */
    void saveCloudAbConfigInfo(List<AbInfoModel> abInfoModelList);

    /**
     * The instance that receives the caller's events, chosen by HAAbConfigOptions.tag.
     */
    HiAnalyticsInstance getAnalyticsInstance();
}
