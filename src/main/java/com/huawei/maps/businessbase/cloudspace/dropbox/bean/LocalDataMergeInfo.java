package com.huawei.maps.businessbase.cloudspace.dropbox.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of merging local changes with the cloud copy: records to add locally, records to delete
 * locally, the records to upload and whether an upload is needed. Lists not set stay empty.
 */
public class LocalDataMergeInfo<T> {
    private List<T> localAddData = new ArrayList<>();

    private List<T> localDelData = new ArrayList<>();

    private List<T> uploadCloudData = new ArrayList<>();

    private boolean needUploadCloud;

    public List<T> getLocalAddData() {
        return localAddData;
    }

    public void setLocalAddData(List<T> localAddData) {
        this.localAddData = localAddData;
    }

    public List<T> getLocalDelData() {
        return localDelData;
    }

    public void setLocalDelData(List<T> localDelData) {
        this.localDelData = localDelData;
    }

    public List<T> getUploadCloudData() {
        return uploadCloudData;
    }

    public void setUploadCloudData(List<T> uploadCloudData) {
        this.uploadCloudData = uploadCloudData;
    }

    public boolean isNeedUploadCloud() {
        return needUploadCloud;
    }

    public void setNeedUploadCloud(boolean needUploadCloud) {
        this.needUploadCloud = needUploadCloud;
    }
}
