/*
 * Stand-in for com.huawei.hms.searchopenness.seadhub.bean.Event of the SEAD hub SDK, which no
 * registry serves: the kinds of ad event that are reported.
 */
package com.huawei.hms.searchopenness.seadhub.bean;

public enum Event {
    EXPOSURE("exposure"),
    CLICK("click");

    private final String value;

    Event(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
