package com.huawei.maps.businessbase.cloudspace.dropbox.bean;

import java.util.List;

/**
 * Result of downloading one data type's records from Dropbox: whether it succeeded, whether the
 * cloud holds no file yet, the decrypted records JSON, and the records parsed from it.
 *
 * @param <T> the record type of the data type
 */
public class CloudRecordsInfo<T> {
    private boolean success;

    private boolean noFile;

    private String cloudRecordStr;

    private List<T> cloudRecords;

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

    public List<T> getCloudRecords() {
        return cloudRecords;
    }

    public void setCloudRecords(List<T> cloudRecords) {
        this.cloudRecords = cloudRecords;
    }
}
