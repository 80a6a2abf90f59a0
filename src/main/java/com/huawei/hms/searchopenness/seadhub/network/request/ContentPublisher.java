package com.huawei.hms.searchopenness.seadhub.network.request;

/**
 * Publisher of the content a search slot sits in.
 */
public class ContentPublisher {
    private final PublisherInfo app;

    public ContentPublisher(PublisherInfo app) {
        this.app = app;
    }
}
