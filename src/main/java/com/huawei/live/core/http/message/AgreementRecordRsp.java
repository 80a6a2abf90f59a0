/*
 * Holds the agreement query reply: a list of the user's signing statuses, the agreement version
 * list, and a long signing indication. fastjson fills them through the @JSONField names.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.UserSignatureStatus;
import com.huawei.live.core.http.model.VersionInfo;

import java.util.List;

/**
 * 记录是否同意协议响应消息
 */
@Keep
public class AgreementRecordRsp extends TmsServerResponse {
    /**
     * 用户协议签署状态
     */
    @JSONField(name = "signInfo")
    private List<UserSignatureStatus> signInfo;

    /**
     * A primitive long, so a reply without this key reads as 0 and not as null.
     */
    @JSONField(name = "growUpSignIndication")
    private long growUpSignIndication;

    /**
     * 协议版本号
     */
    @JSONField(name = "versionInfo")
    private List<VersionInfo> versionInfo;

    public long getGrowUpSignIndication() {
        return growUpSignIndication;
    }

    public List<UserSignatureStatus> getSignInfo() {
        return signInfo;
    }

    public List<VersionInfo> getVersionInfo() {
        return versionInfo;
    }

    public void setGrowUpSignIndication(long growUpSignIndication) {
        this.growUpSignIndication = growUpSignIndication;
    }

    public void setSignInfo(List<UserSignatureStatus> signInfo) {
        this.signInfo = signInfo;
    }

    public void setVersionInfo(List<VersionInfo> versionInfo) {
        this.versionInfo = versionInfo;
    }
}
