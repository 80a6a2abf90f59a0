package com.huawei.maps.businessbase.retrievalservice.bean;

/**
 * A web page to open from a search card: the title shown over it and its address.
 */
public class WebViewData {
    private String title;

    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
