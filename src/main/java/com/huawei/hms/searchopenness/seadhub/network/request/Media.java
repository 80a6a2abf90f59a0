package com.huawei.hms.searchopenness.seadhub.network.request;

/**
 * Media part of a search request background: who publishes the content.
 */
public class Media {
    private final ContentPublisher contentPublisher;

    public Media(ContentPublisher contentPublisher) {
        this.contentPublisher = contentPublisher;
    }
}
