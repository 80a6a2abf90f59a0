package com.huawei.hms.navi.navibase.model;

/**
 * Base of the requests the navigation engine takes.
 */
public class BaseRequestVO {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
