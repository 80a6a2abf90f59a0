/*
 * Keeps the last accepted privacy-statement version and user-agreement version in a persistent
 * store named "AgreementSignedInfoCache" through BaseSpManager. Every static method works on the
 * single INSTANCE. Callers compare a freshly fetched version with the stored one to decide whether
 * signing is needed again, then save the new value.
 */
package com.huawei.lives.tms;

import com.huawei.skytone.framework.persistance.BaseSpManager;
import com.huawei.skytone.framework.utils.ContextUtils;

final class SignedInfo extends BaseSpManager {

    private static final String PRIVACY_VERSION = "privacyVersion";

    private static final String PROTOCOL_VERSION = "protocolVersion";

    public static final SignedInfo INSTANCE = new SignedInfo();

    public SignedInfo() {
        super(ContextUtils.getAppContext(), "AgreementSignedInfoCache");
    }

    public static long getPrivacyVersion() {
        // A missing key reads as 0, so before anything is saved a fetched version of 3 gives 0 !=
        // 3 and counts as changed; the same holds for getProtocolVersion.
        return INSTANCE.getLong(PRIVACY_VERSION, 0L);
    }

    public static long getProtocolVersion() {
        return INSTANCE.getLong(PROTOCOL_VERSION, 0L);
    }

    /**
     * TmsFlow.clearCaches calls this on account change or logout, so the next account's
     * comparisons start again from 0.
     */
    public static void clearCache() {
        INSTANCE.clear();
    }

    /**
     * 是否有变化
     *
     * @param newPrivacyVerion 新版本
     * @return true 表示协议有变化
     */
    public static boolean isPrivacyVersionChanged(long newPrivacyVerion) {
        return getPrivacyVersion() != newPrivacyVerion;
    }

    /**
     * 是否有变化
     *
     * @param newProtocolVersion 新版本
     * @return true 表示签约有变化
     */
    public static boolean isProtocolVersionChanged(long newProtocolVersion) {
        return newProtocolVersion != getProtocolVersion();
    }

    /**
     * 保存
     *
     * @param newPrivacyVersion 隐私声明版本
     */
    public static void setPrivacyVersion(long newPrivacyVersion) {
        INSTANCE.commitLong(PRIVACY_VERSION, newPrivacyVersion);
    }

    /**
     * 保存
     *
     * @param newProtocolVersion 用户协议版本
     */
    public static void setProtocolVersion(long newProtocolVersion) {
        INSTANCE.commitLong(PROTOCOL_VERSION, newProtocolVersion);
    }
}
