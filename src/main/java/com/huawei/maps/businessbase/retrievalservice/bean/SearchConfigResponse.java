package com.huawei.maps.businessbase.retrievalservice.bean;

import com.google.gson.JsonObject;
import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * Search configuration answer; the dynamic card data is handed on as JSON.
 */
public class SearchConfigResponse extends ResponseData {
    private JsonObject dynamicCardCloudData;

    /**
     * The search engines offered as "view more" entries below the results.
     */
    private List<SearchCommonConfig> searchListConfig;

    public JsonObject getDynamicCardCloudData() {
        return dynamicCardCloudData;
    }

    public List<SearchCommonConfig> getSearchListConfig() {
        return searchListConfig;
    }
}
