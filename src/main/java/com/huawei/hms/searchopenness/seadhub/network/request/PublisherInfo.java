package com.huawei.hms.searchopenness.seadhub.network.request;

/**
 * The app that shows the search results: its package name and version name.
 */
public class PublisherInfo {
    private final String packageName;

    private final String version;

    public PublisherInfo(String packageName, String version) {
        this.packageName = packageName;
        this.version = version;
    }
}
