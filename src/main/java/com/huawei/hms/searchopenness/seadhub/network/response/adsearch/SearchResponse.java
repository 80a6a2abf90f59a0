package com.huawei.hms.searchopenness.seadhub.network.response.adsearch;

import com.google.gson.JsonObject;

/**
 * Answer of the display-ads search: the return code and its data as sent.
 */
public class SearchResponse {
    private String code;

    private String message;

    private JsonObject data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getData() {
        return data;
    }
}
