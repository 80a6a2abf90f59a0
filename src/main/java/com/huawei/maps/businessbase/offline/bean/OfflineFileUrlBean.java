package com.huawei.maps.businessbase.offline.bean;

/**
 * Download URL the server gives for one offline file.
 */
public class OfflineFileUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

}
