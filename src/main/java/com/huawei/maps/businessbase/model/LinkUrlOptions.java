package com.huawei.maps.businessbase.model;

/**
 * Options of a plain URL link: the whole link text.
 */
public class LinkUrlOptions extends LinkBaseOptions {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
