package com.huawei.maps.businessbase.retrievalservice.bean;

/**
 * Third-party entry parsed from the operation config; its icon URL comes from the config entry.
 */
public class ThirdPartBean {
    private String iconUrl;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
