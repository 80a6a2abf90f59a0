package com.huawei.maps.businessbase.model;

/**
 * Options of a travel (ride) deep link: the travel H5 page it carries.
 */
public class LinkTravelOptions extends LinkBaseOptions {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
