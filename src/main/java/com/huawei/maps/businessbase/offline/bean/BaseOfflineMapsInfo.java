package com.huawei.maps.businessbase.offline.bean;

/**
 * What offline map and voice entries share: download status (0 not started, 1-4 and 7
 * downloading, 6 downloaded), the download request id and the deleted mark.
 */
public class BaseOfflineMapsInfo {
    protected int status;

    private long requestId;

    private int deleted;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }
}
