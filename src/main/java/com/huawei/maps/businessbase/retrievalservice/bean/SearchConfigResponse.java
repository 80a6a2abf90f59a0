package com.huawei.maps.businessbase.retrievalservice.bean;

import com.google.gson.JsonObject;
import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Search configuration answer; the dynamic card data is handed on as JSON.
 */
public class SearchConfigResponse extends ResponseData {
    private JsonObject dynamicCardCloudData;

    public JsonObject getDynamicCardCloudData() {
        return dynamicCardCloudData;
    }
}
