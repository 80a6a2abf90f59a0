/*
 * Holds the agreement record cached by AgreementRecordCache and persists itself as JSON through
 * JSONUtils. AgreementRecordCache.buildCacheData fills it through the setters, and store
 * serializes the whole object. restore does not fill this instance; it returns a new one, which is
 * empty for empty data and otherwise parsed from the JSON.
 */
package com.huawei.live.core.cache;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.UserSignatureStatus;
import com.huawei.live.core.http.model.VersionInfo;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * 协议记录数据缓存类
 */
@Keep
public class AgreementRecordCacheData implements Storable {
    private static final String TAG = "AgreementRecordCacheData";
    /**
     * 授权签名信息
     */
    @JSONField(name = "signInfo")
    private List<UserSignatureStatus> signInfo;

    /**
     * 版本信息
     */
    @JSONField(name = "versionInfo")
    private List<VersionInfo> versionInfo;

    /**
     * 未成年授权签署标记
     */
    @JSONField(name = "growUpSignIndication")
    private long growUpSignIndication;

    /**
     * 最新的用户协议协议为接口返回
     */
    @JSONField(name = "protocolVersion")
    private long protocolVersion;

    /**
     * 最新的隐私协议号码为接口返回
     */
    @JSONField(name = "privacyVersion")
    private long privacyVersion;

    /**
     * 隐私协议已经同意的版本号
     */
    private long privacyMatchedVersion;

    /**
     * 用户协议已经同意的版本号
     */
    private long protocolMatchedVersion;

    /**
     * 登录后是否需要重新授权签署
     */
    @JSONField(name = "needSign")
    private boolean needSign;

    /**
     * Access Token 的SHA256加密串
     */
    @JSONField(name = "accessTokenSha256")
    private String accessTokenSha256;

    /**
     * Serializes every mapped field, including the raw signInfo and versionInfo lists.
     */
    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }

    @Override
    public Storable restore(String data) {
        // The caller gets a replacement object. Empty input gives a fresh instance with zero
        // versions and needSign false; any other input gives whatever JSONUtils.parseObject
        // returns.
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            return new AgreementRecordCacheData();
        } else {
            return JSONUtils.parseObject(data, AgreementRecordCacheData.class);
        }
    }

    public String getAccessTokenSha256() {
        return accessTokenSha256;
    }

    public long getGrowUpSignIndication() {
        return growUpSignIndication;
    }

    /**
     * Set from the matchedVersion of the last type 10034 entry in the response; stays 0 when there
     * is none.
     */
    public long getPrivacyMatchedVersion() {
        return privacyMatchedVersion;
    }

    public long getPrivacyVersion() {
        return privacyVersion;
    }

    /**
     * Set from the matchedVersion of the last type 143 entry in the response; stays 0 when there
     * is none.
     */
    public long getProtocolMatchedVersion() {
        return protocolMatchedVersion;
    }

    public long getProtocolVersion() {
        return protocolVersion;
    }

    public List<UserSignatureStatus> getSignInfo() {
        return signInfo;
    }

    public List<VersionInfo> getVersionInfo() {
        return versionInfo;
    }

    /**
     * True for 1, 2 or 3. The unset default 0 and any other value give false.
     */
    public boolean isChildrenGrowUp() {
        return growUpSignIndication == 1 || growUpSignIndication == 2 || growUpSignIndication == 3;
    }

    /**
     * Set by buildCacheData when any signInfo status needs signing, or whenever only versionInfo
     * came back.
     */
    public boolean isNeedSign() {
        return needSign;
    }

    /**
     * buildCacheData passes the decrypted access token here, and AgreementRecordCache.isDataValid
     * re-encrypts the stored value before comparing.
     */
    public void setAccessTokenSha256(String accessTokenSha256) {
        this.accessTokenSha256 = accessTokenSha256;
    }

    public void setGrowUpSignIndication(long growUpSignIndication) {
        this.growUpSignIndication = growUpSignIndication;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setPrivacyMatchedVersion(long privacyMatchedVersion) {
        this.privacyMatchedVersion = privacyMatchedVersion;
    }

    public void setPrivacyVersion(long privacyVersion) {
        this.privacyVersion = privacyVersion;
    }

    public void setProtocolMatchedVersion(long protocolMatchedVersion) {
        this.protocolMatchedVersion = protocolMatchedVersion;
    }

    public void setProtocolVersion(long protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setSignInfo(List<UserSignatureStatus> signInfo) {
        this.signInfo = signInfo;
    }

    public void setVersionInfo(List<VersionInfo> versionInfo) {
        this.versionInfo = versionInfo;
    }
}
