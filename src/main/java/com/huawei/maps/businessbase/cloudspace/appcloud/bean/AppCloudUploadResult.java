package com.huawei.maps.businessbase.cloudspace.appcloud.bean;

import java.util.HashSet;

/**
 * Result of one app cloud upload: whether it succeeded and the local ids of the records the
 * server refused, which the handlers keep marked for the next sync.
 */
public class AppCloudUploadResult {
    private boolean uploadSuccess;

    private final HashSet<String> uploadFailedLocalIds = new HashSet<>();

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public HashSet<String> getUploadFailedLocalIds() {
        return uploadFailedLocalIds;
    }
}
