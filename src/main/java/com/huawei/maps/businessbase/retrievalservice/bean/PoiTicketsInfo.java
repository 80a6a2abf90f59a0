package com.huawei.maps.businessbase.retrievalservice.bean;

/**
 * A ticket source shown on POI details, parsed from the operation config; the source name is
 * kept upper-case.
 */
public class PoiTicketsInfo {
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
