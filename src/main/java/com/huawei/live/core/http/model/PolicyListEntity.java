/*
 * Pairs a pubId with its SubcriptionPolicy, which fastjson binds from the policy and pubId keys;
 * each getter returns null when its key is absent.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class PolicyListEntity {
    @JSONField(name = "policy")
    private SubcriptionPolicy policy;

    @JSONField(name = "pubId")
    private String pubId;

    public SubcriptionPolicy getPolicy() {
        return policy;
    }

    public String getPubId() {
        return pubId;
    }

    public void setPolicy(SubcriptionPolicy policy) {
        this.policy = policy;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }
}
