package com.huawei.maps.businessbase.retrievalservice.bean;

/**
 * Third-party entry parsed from the operation config; its icon URL comes from the config entry.
 */
public class ThirdPartBean {
    private String iconUrl;

    private String engineUrl;

    private String engineName;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The search page of the third-party engine.
     */
    public String getEngineUrl() {
        return engineUrl;
    }

    public String getEngineName() {
        return engineName;
    }
}
