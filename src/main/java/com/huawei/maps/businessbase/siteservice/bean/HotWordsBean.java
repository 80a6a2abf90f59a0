package com.huawei.maps.businessbase.siteservice.bean;

/**
 * One hot word of the autocomplete answer: the word shown above the suggestions and its logo.
 */
public class HotWordsBean {
    private String hotName;

    private String logoUrl;

    public String getHotName() {
        return hotName;
    }

    public void setHotName(String hotName) {
        this.hotName = hotName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
