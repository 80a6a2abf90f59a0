package com.huawei.android.hicloud.sync.bean;

/**
 * A local record the app returns for a queried id: its local id and its data text.
 */
public class QueryResult {
    public String luid;

    public String data;

    public String getLuid() {
        return this.luid;
    }

    public String getData() {
        return this.data;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    public void setData(String data) {
        this.data = data;
    }
}
