/*
 * Holds the reply to the latest-agreement-versions query. fastjson fills versionInfo from the
 * "versionInfo" key, in addition to the fields from TmsServerResponse. The list stays null when
 * the key is absent.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.VersionInfo;

import java.util.List;

/**
 * 协议最新版本查询的响应
 */
@Keep
public class AgreementVersionRsp extends TmsServerResponse {
    @JSONField(name = "versionInfo")
    private List<VersionInfo> versionInfo;

    public List<VersionInfo> getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(List<VersionInfo> versionInfo) {
        this.versionInfo = versionInfo;
    }
}
