package com.huawei.maps.businessbase.cloudspace.dropbox.bean;

/**
 * Result of downloading one data type's records from Dropbox: whether it succeeded, whether the
 * cloud holds no file yet, and the decrypted records JSON.
 */
public class CloudRecordsInfo {
    private boolean success;

    private boolean noFile;

    private String cloudRecordStr;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isNoFile() {
        return noFile;
    }

    public void setNoFile(boolean noFile) {
        this.noFile = noFile;
    }

    public String getCloudRecordStr() {
        return cloudRecordStr;
    }

    public void setCloudRecordStr(String cloudRecordStr) {
        this.cloudRecordStr = cloudRecordStr;
    }
}
