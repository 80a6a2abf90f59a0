/*
 * Wraps one pubId string from JSON and offers a getter but no setter.
 */
package com.huawei.live.core.http.model;

import com.alibaba.fastjson.annotation.JSONField;

public class FailPubIdMsg {
    @JSONField(name = "pubId")
    public String pubId;

    public String getPubId() {
        return pubId;
    }
}
