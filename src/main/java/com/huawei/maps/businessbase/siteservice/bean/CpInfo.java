package com.huawei.maps.businessbase.siteservice.bean;

/**
 * A booking source (cp) to ask for a hotel's price: the source's code for the hotel and the source
 * type.
 */
public class CpInfo {
    private String code;

    private String id;

    public CpInfo(String code, String id) {
        this.code = code;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }
}
