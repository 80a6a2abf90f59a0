package com.huawei.maps.businessbase.retrievalservice.bean;

/**
 * One operation config entry: its language, icon URL and the JSON value the requesters parse.
 */
public class OperateInfo {
    private String language;

    private String iconUrl;

    private String jsonValue;

    public String getLanguage() {
        return language;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJsonValue() {
        return jsonValue;
    }
}
