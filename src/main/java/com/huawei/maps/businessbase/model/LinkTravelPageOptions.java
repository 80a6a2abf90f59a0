/*
 * Holds pageName, h5Url and orderDetailOrderID for a travel-page link, on top of LinkBaseOptions.
 * Each starts as an empty string rather than null, though the setters store whatever they are
 * given, null included.
 */
package com.huawei.maps.businessbase.model;

/**
 * Link options of travel pages.
 */
public class LinkTravelPageOptions extends LinkBaseOptions {
    // Identifies the travel page to open
    private String pageName = "";
    private String h5Url = "";
    private String orderDetailOrderID = "";

    public String getH5Url() {
        return h5Url;
    }

    public String getOrderDetailOrderID() {
        return orderDetailOrderID;
    }

    public String getPageName() {
        return pageName;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setOrderDetailOrderID(String orderDetailOrderID) {
        this.orderDetailOrderID = orderDetailOrderID;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
