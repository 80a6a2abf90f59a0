/*
 * Holds two service notification flags that fastjson maps from JSON, read and written through
 * plain getters and setters. Both are primitive ints, so a missing key leaves 0 rather than null.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务通知选项
 */
@Keep
public class SubcriptionPolicy {
    /**
     * 续订短信通知
     */
    @JSONField(name = "reconfirmNoticeFlag")
    private int reconfirmNoticeFlag;

    /**
     * 主动到期短信通知
     */
    @JSONField(name = "srvNoticeFlag")
    private int srvNoticeFlag;

    public int getReconfirmNoticeFlag() {
        return this.reconfirmNoticeFlag;
    }

    public int getSrvNoticeFlag() {
        return this.srvNoticeFlag;
    }

    public void setReconfirmNoticeFlag(int reconfirmNoticeFlag) {
        this.reconfirmNoticeFlag = reconfirmNoticeFlag;
    }

    public void setSrvNoticeFlag(int srvNoticeFlag) {
        this.srvNoticeFlag = srvNoticeFlag;
    }
}
