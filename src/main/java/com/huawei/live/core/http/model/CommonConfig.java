/*
 * JSON holder for a list of config items under the key "configItems".
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * CommonConfig
 *
 */
@Keep
public class CommonConfig {

    @JSONField(name = "configItems")
    private List<CommonConfigItem> configItems;

    /**
     * get configItems
     *
     * @return List
     */
    public List<CommonConfigItem> getConfigItems() {
        // Returns the stored list itself, not a copy. It is null if the list was never set or the
        // key was absent from the JSON.
        return configItems;
    }

    /**
     * set configItems
     *
     * @param commonConfigItems commonConfigItems
     */
    public void setConfigItems(List<CommonConfigItem> commonConfigItems) {
        // Keeps the caller's reference, so later changes to that list show up here.
        this.configItems = commonConfigItems;
    }
}
