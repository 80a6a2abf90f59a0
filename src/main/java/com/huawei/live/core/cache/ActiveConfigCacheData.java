/*
 * Wraps one ActiveConfig so it can be persisted as a Storable. store nests the config's own
 * serialized string under the JSON key "config", and restore reads that key back into the same
 * config. The config field is never null after construction, so restore always has an object to
 * fill and returns this instead of a new instance.
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.Data;

/**
 * 生命周期缓存数据类
 */
@Data
public class ActiveConfigCacheData implements Storable {
    /**
     * 统一的日志tag
     */
    private static final String TAG = "ActiveConfigCacheData";

    public final ActiveConfig config;

    public ActiveConfigCacheData() {
        this(null);
    }

    public ActiveConfigCacheData(ActiveConfig config) {
        // A null argument is replaced by an empty ActiveConfig, which the no-argument constructor
        // relies on.
        this.config = config == null ? new ActiveConfig() : config;
    }

    @Override
    public Storable restore(String data) {
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore() fail, data is empty.");
            return this;
        }

        try {
            JSONObject json = new JSONObject(data);
            this.config.restore(json.optString("config"));
        } catch (JSONException e) {
            Logger.debugObject(TAG, "restore(), catch JSONException:" + e.getMessage());
        }
        return this;
    }

    @Override
    public String store() {
        try {
            JSONObject json = new JSONObject();
            json.put("config", this.config.store());

            return json.toString();
        } catch (JSONException e) {
            Logger.debugObject(TAG, "store(), catch JSONException:" + e.getMessage());
            return null;
        }
    }

}
