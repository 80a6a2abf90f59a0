package com.huawei.hag.abilitykit.entities;

/**
 * The kit version an API of the ability kit needs ("getCardViewByIntent" needs "2.0").
 */
public class KitApiVersion {
    private final String apiName;

    private final String apiVersion;

    public KitApiVersion(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() {
        return apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }
}
