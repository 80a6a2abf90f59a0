/*
 * Holds the cached latest agreement versions from AgreementVersionCache and persists itself as
 * JSON through JSONUtils. store writes the whole object, and restore returns a new object rather
 * than filling this one.
 */
package com.huawei.live.core.cache;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.VersionInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * 同意协议最新版本信息的数据缓存类
 */
@Keep
public class AgreementVersionCacheData implements Storable {
    private static final String TAG = "AgreementVersionCacheDa";

    /**
     * 版本信息，拉取的全部协议信息
     */
    @JSONField(name = "versionInfo")
    private List<VersionInfo> versionInfo;

    /**
     * 最新的用户协议版本号，为接口返回
     */
    @JSONField(name = "protocolVersion")
    private long protocolVersion;

    /**
     * 最新的隐私协议版本号，为接口返回
     */
    @JSONField(name = "privacyVersion")
    private long privacyVersion;

    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }

    @Override
    public Storable restore(String data) {
        // Empty input yields a fresh instance with no list and both versions 0; otherwise the
        // object parsed by JSONUtils is returned.
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            return new AgreementVersionCacheData();
        } else {
            return JSONUtils.parseObject(data, AgreementVersionCacheData.class);
        }
    }

    /**
     * Latest version of the type 10034 agreement, taken from the last matching versionInfo entry;
     * 0 if the service returned none.
     */
    public long getPrivacyVersion() {
        return privacyVersion;
    }

    /**
     * Latest version of the type 143 agreement, filled the same way; 0 when absent.
     */
    public long getProtocolVersion() {
        return protocolVersion;
    }

    public List<VersionInfo> getVersionInfo() {
        return versionInfo;
    }

    public void setPrivacyVersion(long privacyVersion) {
        this.privacyVersion = privacyVersion;
    }

    public void setProtocolVersion(long protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setVersionInfo(List<VersionInfo> versionInfo) {
        this.versionInfo = versionInfo;
    }
}
