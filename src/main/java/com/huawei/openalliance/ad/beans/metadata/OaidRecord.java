package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;

/**
 * When an OAID was last reported, kept per key by the config store.
 */
@DataKeep
public class OaidRecord {

    private String oaid;

    private long reportTime;

    public OaidRecord() {
    }

    public OaidRecord(String oaid, long reportTime) {
        this.oaid = oaid;
        this.reportTime = reportTime;
    }

    public String getOaid() {
        return oaid;
    }

    public long getReportTime() {
        return reportTime;
    }
}
