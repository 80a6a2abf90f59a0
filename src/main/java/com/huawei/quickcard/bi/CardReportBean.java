/*
 * Carries one analytics event as plain fields filled by setters, which toMap flattens into ordered
 * string parameters. The put helper drops unset strings, while the result code is always written.
 */
package com.huawei.quickcard.bi;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One quick-card event for analytics: the operation, the card and its result, and the platform,
 * device and host it ran on.
 */
public class CardReportBean {
    private String operation;

    private String cardUri;

    private int resultCode;

    private String platformVersion;

    private String deviceModel;

    private String hostPackageName;

    private String hostVersionName;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setCardUri(String cardUri) {
        this.cardUri = cardUri;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setPlatformVersion(String platformVersion) {
        this.platformVersion = platformVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setHostPackageName(String hostPackageName) {
        this.hostPackageName = hostPackageName;
    }

    public void setHostVersionName(String hostVersionName) {
        this.hostVersionName = hostVersionName;
    }

    /**
     * The event's fields as analytics parameters (fields not set are left out).
     */
    public Map<String, String> toMap() {
        // A LinkedHashMap keeps the parameters in the order they are put, from operation first to
        // hostVersionName last.
        Map<String, String> map = new LinkedHashMap<>();
        put(map, "operation", operation);
        put(map, "cardUri", cardUri);
        // The int result code has no unset state, so it is always written; when never set it reads
        // "0".
        map.put("resultCode", String.valueOf(resultCode));
        put(map, "platformVersion", platformVersion);
        put(map, "deviceModel", deviceModel);
        put(map, "hostPackageName", hostPackageName);
        put(map, "hostVersionName", hostVersionName);
        return map;
    }

    /**
     * Null values are skipped rather than stored, so the map never holds a key with a null value.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
