package com.huawei.hms.searchopenness.seadhub.network.request.adsearch;

/**
 * The media app that asks for display ads: channel, name, package and version code.
 */
public class AppPublisher {
    private String from;

    private String name;

    private String packageName;

    private String version;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
