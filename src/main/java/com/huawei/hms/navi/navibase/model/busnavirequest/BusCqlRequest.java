/*
 * Adds an origin and a destination string to the base request; both are null until set, and their
 * format is neither parsed nor checked here.
 */
package com.huawei.hms.navi.navibase.model.busnavirequest;

import com.huawei.hms.navi.navibase.model.BaseRequestVO;

/**
 * Request for a public transport route.
 */
public class BusCqlRequest extends BaseRequestVO {
    private String origin;
    private String destination;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }
}
