/*
 * Response to the active-config request; fastjson fills activePeriod and confMap from the JSON.
 * constructor() then walks confMap and loads entry "1" into the common-URL part of config and
 * entry "2" into its other part. getConfig reflects the response only after constructor has run.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.log.Logger;

import java.util.Map;

@Keep
public class ActiveConfigRsp extends ServerResponse {
    private static final String TAG = "ActiveConfigRsp";
    @JSONField(name = "activePeriod")
    private int activePeriod;
    @JSONField(name = "confMap")
    private Map<String, Map<String, String>> confMap;
    /**
     * Excluded from JSON in both directions; it is created with the response and filled in place
     * by constructor, never replaced.
     */
    @JSONField(serialize = false, deserialize = false)
    private final ActiveConfig config = new ActiveConfig();

    public void setActivePeriod(int activePeriod) {
        this.activePeriod = activePeriod;
    }

    public void setConfMap(Map<String, Map<String, String>> confMap) {
        this.confMap = confMap;
    }

    public int getActivePeriod() {
        return this.activePeriod;
    }

    public Map<String, Map<String, String>> getConfMap() {
        return this.confMap;
    }

    public ActiveConfig getConfig()
    {
        return config;
    }

    @Override
    public void constructor()
    {
        super.constructor();
        // A missing confMap leaves the configuration empty. Each key is visited once, so loading order follows
        // the map's iteration order.
        if (confMap == null)
        {
            return;
        }
        // Example: confMap {"1": {...}, "3": {...}} fills only the common-URL part and logs a
        // warning for "3".
        for (String key : confMap.keySet())
        {
            if ("1".equals(key))
            {
                Map<String, String> commonUrl = confMap.get(key);
                // The inner map is handed over as is, so a null value under "1" reaches
                // parseConfigMap as null.
                config.getCommonUrl().parseConfigMap(commonUrl);
            }
            else if ("2".equals(key))
            {
                Map<String, String> otherUrl = confMap.get(key);
                config.getOther().parseConfigMap(otherUrl);
            }
            else
            {
                Logger.warn(TAG,"constructor(), no support key:" + key);
            }
        }
    }
}
