package com.huawei.maps.travel.init.request;

/**
 * Body of the travel portal configuration query: the configuration's name and sub type.
 */
public class PortalConfigRequest {
    private String name;

    private String subType;

    public String getName() {
        return name;
    }

    public String getSubType() {
        return subType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
