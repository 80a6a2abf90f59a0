package com.huawei.maps.businessbase.model;

/**
 * Options of an offline-map deep link: the offline data type named by the link.
 */
public class OfflineOptions extends LinkBaseOptions {
    private String typeStr;

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
