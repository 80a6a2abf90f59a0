/*
 * Wraps a body's item contents together with the tsCid and tsVersion strings. All three stay null
 * until set. Here tsVersion is a String, while ResponseBean holds a long field of the same name.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.bean;

public class HWHomePageBodyBean {
    private HWHomePageBodyItemBean contents;
    private String tsCid;
    private String tsVersion;

    public String getTsVersion() {
        return this.tsVersion;
    }

    public void setTsVersion(String tsVersion) {
        this.tsVersion = tsVersion;
    }

    public HWHomePageBodyItemBean getContents() {
        return this.contents;
    }

    public void setContents(HWHomePageBodyItemBean contents) {
        this.contents = contents;
    }

    public String getTsCid() {
        return this.tsCid;
    }

    public void setTsCid(String tsCid) {
        this.tsCid = tsCid;
    }
}
